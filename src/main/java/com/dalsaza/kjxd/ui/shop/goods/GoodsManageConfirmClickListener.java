/*
 * Confirm handler that calls removeGoods on the fragment before dismissing the action sheet, so
 * removal is requested while the sheet is still visible.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

class GoodsManageConfirmClickListener implements View.OnClickListener {
    final GoodsManageFragement fragment;
    private final ActionSheetDialog dialog;

    GoodsManageConfirmClickListener(GoodsManageFragement fragment, ActionSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.removeGoods();
        dialog.getDialog().dismiss();
    }
}
