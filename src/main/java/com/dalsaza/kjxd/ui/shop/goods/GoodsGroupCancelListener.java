/*
 * Cancel handler for the group screen's input dialog: it only dismisses the dialog, leaving its
 * text unread and the activity untouched.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.InputDialog;

class GoodsGroupCancelListener implements View.OnClickListener {
    final GoodsGroupActivity activity;
    private final InputDialog dialog;

    GoodsGroupCancelListener(GoodsGroupActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
    }
}
