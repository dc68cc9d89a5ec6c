/*
 * From the group selection dialog, logs an analytics event chosen by goodsType and opens the
 * new-group dialog, then closes the selection dialog.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;
import com.umeng.analytics.MobclickAgent;

class GoodsManageUpdateClickListener implements View.OnClickListener {
    final GoodsManageFragement fragment;
    private final GroupSelectDialog dialog;

    GoodsManageUpdateClickListener(GoodsManageFragement fragment, GroupSelectDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any goodsType other than "1" logs "1252"; goodsType must not be null, since equals is
        // called on it.
        if(fragment.goodsType.equals("1"))
        {
            MobclickAgent.onEvent(fragment.getActivity(), "1232");
        }
        else
        {
            MobclickAgent.onEvent(fragment.getActivity(), "1252");
        }

        fragment.showNewGroupDialog();
        dialog.getDialog().dismiss();
    }
}
