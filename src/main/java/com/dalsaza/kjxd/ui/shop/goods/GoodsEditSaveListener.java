/*
 * From the group selection dialog, opens the new-group dialog via showNewGroupDialog and then
 * dismisses the selection dialog, replacing one dialog with the other.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;

class GoodsEditSaveListener implements View.OnClickListener {
    final GoodsEditActivity activity;
    private final GroupSelectDialog dialog;

    GoodsEditSaveListener(GoodsEditActivity activity, GroupSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showNewGroupDialog();
        dialog.getDialog().dismiss();
    }
}
