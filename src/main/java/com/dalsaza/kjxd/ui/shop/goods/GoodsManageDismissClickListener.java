/*
 * Dismiss handler for an action sheet in goods management; it closes the dialog and leaves the
 * fragment's state and list unchanged.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

class GoodsManageDismissClickListener implements View.OnClickListener {
    final GoodsManageFragement fragment;
    private final ActionSheetDialog dialog;

    GoodsManageDismissClickListener(GoodsManageFragement fragment, ActionSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
