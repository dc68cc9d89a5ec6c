/*
 * Cancel handler for the group-name input dialog: it dismisses the dialog and sends nothing. The
 * fragment field is stored but not read.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.InputDialog;

class GroupEditCancelListener implements View.OnClickListener {

	final GoodsGroupFragement fragment;
	/**
	 * 组名输入dialog
	 */
	private final InputDialog nameSetDialog;

	GroupEditCancelListener(GoodsGroupFragement fragment, InputDialog nameSetDialog) {
		this.fragment = fragment;
		this.nameSetDialog = nameSetDialog;
	}

	@Override
	public void onClick(View v) {
		nameSetDialog.getDialog().dismiss();
	}
}
