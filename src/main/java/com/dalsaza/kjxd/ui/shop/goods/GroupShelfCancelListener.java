/*
 * Cancel handler for an ActionSheetDialog on GoodsGroupFragement: it dismisses the dialog and
 * sends no request. The fragment reference is kept but never used.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

class GroupShelfCancelListener implements View.OnClickListener {

	final GoodsGroupFragement fragment;
	private final ActionSheetDialog confirmDialog;

	GroupShelfCancelListener(GoodsGroupFragement fragment, ActionSheetDialog confirmDialog) {
		this.fragment = fragment;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(View v) {
		confirmDialog.getDialog().dismiss();
	}
}
