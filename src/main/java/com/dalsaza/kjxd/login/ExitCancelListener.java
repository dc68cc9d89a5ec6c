/*
 * Any click finishes the SetPasswordActivity it was given, with no prompt of its own.
 */
package com.dalsaza.kjxd.login;

import android.view.View;

/**
 * "Back": leaves the screen.
 */
class ExitCancelListener implements View.OnClickListener {
	final SetPasswordActivity activity;

	ExitCancelListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
