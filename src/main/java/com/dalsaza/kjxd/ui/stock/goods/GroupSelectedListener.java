/*
 * Swaps the group picker for the new-group dialog: the picker closes first, then the activity
 * opens the input dialog.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;

/**
 * The group picker's "new group" button.
 */
class GroupSelectedListener implements View.OnClickListener {
	final GoodsDetailActivity activity;
	private final GroupSelectDialog dialog;

	GroupSelectedListener(GoodsDetailActivity activity, GroupSelectDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.getDialog().dismiss();
		activity.showNewGroupDialog();
	}
}
