/*
 * Dismisses the action sheet it was built with and records analytics event "1283", without
 * finishing the edit activity.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;
import com.umeng.analytics.MobclickAgent;

class GoodsEditCloseDialogListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final ActionSheetDialog dialog;

    GoodsEditCloseDialogListener(GoodsEditActivity activity, ActionSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
        // Logged after the dismissal, so the screen stays as it was apart from the closed sheet.
        MobclickAgent.onEvent(activity.activity, "1283");

    }
}
