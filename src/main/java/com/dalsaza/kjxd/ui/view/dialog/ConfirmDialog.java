/*
 * Binds the cancel button to dismiss and leaves the confirm button to the caller's listener, which
 * has to close the sheet itself through dismissDialog.
 */
package com.dalsaza.kjxd.ui.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * Asks the user to confirm: the cancel button only closes it.
 */
public class ConfirmDialog extends ActionSheetDialog implements View.OnClickListener {

	public ConfirmDialog(Context context) {
		super(context);
		// Set in the constructor, so cancel closes the sheet even when the caller sets nothing.
		getDialog().setCancelClickListener(this);
	}

	public void setContentText(String text) {
		setMessage(text);
	}

	public void setCancelText(String text) {
		getDialog().setCancelButtonText(text);
	}

	public void setOnConfirmListener(View.OnClickListener listener) {
		getDialog().setConfirmClickListener(listener);
	}

	public void showDialog() {
		getDialog().show();
	}

	public void dismissDialog() {
		getDialog().dismiss();
	}

	@Override
	public void onClick(View v) {
		dismissDialog();
	}
}
