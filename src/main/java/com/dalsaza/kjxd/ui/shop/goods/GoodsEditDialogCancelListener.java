/*
 * Cancel handler for an input dialog: it only dismisses the dialog, without reading its input
 * text; the held activity reference is never read here.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.InputDialog;

class GoodsEditDialogCancelListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final InputDialog dialog;

    GoodsEditDialogCancelListener(GoodsEditActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
