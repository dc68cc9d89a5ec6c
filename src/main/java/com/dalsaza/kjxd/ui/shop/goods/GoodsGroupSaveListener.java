/*
 * Saves the groups chosen in GroupSelectDialog for the goods item selected on the group screen. A
 * null or empty selection shows a toast and keeps the dialog open. Otherwise the submit call is
 * made and the activity's groups are replaced with the selection, and the dialog is closed last.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;
import com.dalsaza.kjxd.util.ToastUtil;

class GoodsGroupSaveListener implements View.OnClickListener {
    final GoodsGroupActivity activity;
    private final GroupSelectDialog dialog;

    GoodsGroupSaveListener(GoodsGroupActivity activity, GroupSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.getSelectedGroupCodes() != null && dialog.getSelectedGroupCodes().size() != 0)
        {
            // selectedGoods must be set before this click, since its goods code is read without a
            // null check.
            activity.submitGroupList(LoginHelper.getShopCode(activity.getApplicationContext()), activity.selectedGoods.getGoodsCode(), dialog.getSelectedGroupCodes());
            activity.groups = dialog.getSelectedGroups();
            dialog.getDialog().dismiss();
        }
        else
        {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.group_must_have_one);
        }

    }
}
