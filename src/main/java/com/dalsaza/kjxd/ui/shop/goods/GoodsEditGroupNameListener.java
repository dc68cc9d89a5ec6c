/*
 * Confirm handler for the new-group name dialog in the goods editor. A non-empty name goes to
 * ApiClient.addShopGroup with the shop code from LoginHelper, and only then is the dialog closed.
 * An empty or null name shows a toast and keeps the dialog open.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

class GoodsEditGroupNameListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final InputDialog dialog;

    GoodsEditGroupNameListener(GoodsEditActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(dialog.getInputText()))
        {
            ApiClient.addShopGroup(LoginHelper.getShopCode(activity.activity),
                    dialog.getInputText(), activity, activity.activity);

            dialog.getDialog().dismiss();
        }
        else
        {
            ToastUtil.showToast(activity.activity, activity.getString(R.string.new_groupname_check));
        }
    }
}
