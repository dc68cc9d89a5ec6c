/*
 * Click listener for a CommonDialog's confirm control: it calls confirmDelete on
 * GoodsGroupActivity and then dismisses the dialog, both within the same click on the main thread.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.CommonDialog;

class ConfirmDialogClickListener implements View.OnClickListener {
    final GoodsGroupActivity activity;

    private final CommonDialog dialog;

    ConfirmDialogClickListener(final GoodsGroupActivity goodsGroupActivity, CommonDialog dialogModel) {
        this.activity = goodsGroupActivity;
        this.dialog = dialogModel;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDelete();
        dialog.getDialog().dismiss();
    }
}
