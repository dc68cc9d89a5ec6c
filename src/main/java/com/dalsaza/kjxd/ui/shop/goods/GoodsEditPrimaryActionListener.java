/*
 * Starts uploadPictures on the edit activity and then dismisses the action sheet; the upload call
 * comes first, so it runs while the sheet is still showing.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

class GoodsEditPrimaryActionListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final ActionSheetDialog dialog;

    GoodsEditPrimaryActionListener(GoodsEditActivity activity, ActionSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.uploadPictures();
        dialog.getDialog().dismiss();
    }
}
