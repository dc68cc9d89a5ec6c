/*
 * Exit handler: dismisses the action sheet, logs analytics event "1282", then finishes the edit
 * activity.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;
import com.umeng.analytics.MobclickAgent;

class GoodsEditExitListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final ActionSheetDialog dialog;

    GoodsEditExitListener(GoodsEditActivity activity, ActionSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before finish() so it is not left attached to a finishing activity.
        dialog.getDialog().dismiss();
        MobclickAgent.onEvent(activity.activity, "1282");

        activity.finish();
    }
}
