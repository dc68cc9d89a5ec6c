/*
 * The cancel button of the new-group dialog: it only closes the dialog and sends nothing.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.InputDialog;

class NewGroupLeftListener implements View.OnClickListener {
	final GoodsDetailActivity activity;
	private final InputDialog dialog;

	NewGroupLeftListener(GoodsDetailActivity activity, InputDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.getDialog().dismiss();
	}
}
