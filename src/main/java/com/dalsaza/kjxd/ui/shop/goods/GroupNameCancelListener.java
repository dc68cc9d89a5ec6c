/*
 * Cancel handler for an InputDialog on GoodsGroupFragement: it only closes the dialog, and no
 * group is created. The fragment field is unused.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.InputDialog;

class GroupNameCancelListener implements View.OnClickListener {

	final GoodsGroupFragement fragment;
	/**
	 * 组名输入dialog
	 */
	private final InputDialog nameSetDialog;

	GroupNameCancelListener(GoodsGroupFragement fragment, InputDialog nameSetDialog) {
		this.fragment = fragment;
		this.nameSetDialog = nameSetDialog;
	}

	@Override
	public void onClick(View v) {
		nameSetDialog.getDialog().dismiss();
	}
}
