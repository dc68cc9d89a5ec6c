/*
 * Any click dismisses only the given sheet's dialog, so the SetPasswordActivity underneath keeps
 * running with its input intact.
 */
package com.dalsaza.kjxd.login;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

/**
 * "Wait": stays on the screen.
 */
class ExitConfirmListener implements View.OnClickListener {
	final SetPasswordActivity activity;
	private final ActionSheetDialog sheet;

	ExitConfirmListener(SetPasswordActivity activity, ActionSheetDialog sheet) {
		this.activity = activity;
		this.sheet = sheet;
	}

	@Override
	public void onClick(View v) {
		sheet.getDialog().dismiss();
	}
}
