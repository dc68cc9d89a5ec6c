/*
 * Closes the input dialog and then sends its text as a new group name to ApiClient.addShopGroup,
 * passing the shop code and the activity's httpListener.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.util.api.ApiClient;

class GoodsGroupShareListener implements View.OnClickListener {
    final GoodsGroupActivity activity;
    private final InputDialog dialog;

    GoodsGroupShareListener(GoodsGroupActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
        // No empty check is made here, so an empty name is still sent.
        ApiClient.addShopGroup(LoginHelper.getShopCode(activity.getApplicationContext()),
                dialog.getInputText(), activity.httpListener, activity.getApplicationContext());
    }
}
