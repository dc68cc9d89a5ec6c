/*
 * Calls loadGoodsEditorData on the edit activity and then dismisses the action sheet, so the data
 * load is requested before the sheet closes.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

class GoodsEditSubmitListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final ActionSheetDialog dialog;

    GoodsEditSubmitListener(GoodsEditActivity activity, ActionSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.loadGoodsEditorData();
        dialog.getDialog().dismiss();
    }
}
