/*
 * Cancel button of the goods manage action sheet: it only dismisses the dialog; the fragment
 * reference is kept but not used in the click.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

class GoodsManageCancelClickListener implements View.OnClickListener {
    final GoodsManageFragement fragment;
    private final ActionSheetDialog dialog;

    GoodsManageCancelClickListener(GoodsManageFragement fragment, ActionSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
