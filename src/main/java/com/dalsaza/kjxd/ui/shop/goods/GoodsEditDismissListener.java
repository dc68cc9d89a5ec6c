/*
 * Plain dismiss handler for an action sheet: it closes the dialog and takes no other action; the
 * activity field is stored but never read here.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

class GoodsEditDismissListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final ActionSheetDialog dialog;

    GoodsEditDismissListener(GoodsEditActivity activity, ActionSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
