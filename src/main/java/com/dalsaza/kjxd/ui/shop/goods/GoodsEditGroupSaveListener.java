/*
 * Saves the group choice made in GroupSelectDialog for the goods being edited. At least one group
 * must be selected: a null or empty code list only shows a toast and keeps the dialog open.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;
import com.dalsaza.kjxd.util.ToastUtil;

class GoodsEditGroupSaveListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final GroupSelectDialog dialog;

    GoodsEditGroupSaveListener(GoodsEditActivity activity, GroupSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.getSelectedGroupCodes() != null && dialog.getSelectedGroupCodes().size() >0)
        {
            dialog.getDialog().dismiss();

            activity.submitGroupList(LoginHelper.getShopCode(activity), activity.goodsCode, dialog.getSelectedGroupCodes());
            // The activity's groups are replaced right after the submit call is made, before any
            // server reply arrives.
            activity.groups = dialog.getSelectedGroups();
        }
        else
        {
            ToastUtil.showToast(activity, activity.getString(R.string.group_must_have_one));
        }
    }
}
