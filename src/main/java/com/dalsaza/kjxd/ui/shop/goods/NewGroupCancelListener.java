/*
 * Cancel handler for the new-group InputDialog on GoodsManageFragement: it closes the dialog and
 * creates nothing. The fragment field is unused.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.InputDialog;

class NewGroupCancelListener implements View.OnClickListener {

	final GoodsManageFragement fragment;
	/**
	 * 输入dialog
	 */
	private final InputDialog inputDialog;

	NewGroupCancelListener(GoodsManageFragement fragment, InputDialog inputDialog) {
		this.fragment = fragment;
		this.inputDialog = inputDialog;
	}

	@Override
	public void onClick(View v) {
		inputDialog.getDialog().dismiss();
	}
}
