/*
 * Click listener that only dismisses the CommonDialog it wraps and touches no activity state, so
 * it behaves the same as the cancel listener and can close any such dialog.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.CommonDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final GoodsGroupActivity activity;

    private final CommonDialog dialog;

    DismissDialogClickListener(final GoodsGroupActivity goodsGroupActivity, CommonDialog dialogModel) {
        this.activity = goodsGroupActivity;
        this.dialog = dialogModel;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
