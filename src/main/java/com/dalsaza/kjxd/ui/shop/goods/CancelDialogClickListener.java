/*
 * Click listener that closes the CommonDialog it was given and does nothing else, so choosing it
 * leaves GoodsGroupActivity and its selected goods unchanged.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.CommonDialog;

class CancelDialogClickListener implements View.OnClickListener {
    final GoodsGroupActivity activity;

    private final CommonDialog dialog;

    CancelDialogClickListener(final GoodsGroupActivity goodsGroupActivity, CommonDialog dialogModel) {
        this.activity = goodsGroupActivity;
        this.dialog = dialogModel;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
