/*
 * Closes the activity's delete confirmation dialog without deleting. The dialog is read from the
 * activity at click time.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.view.View;

class DeleteAddressCancelListener implements View.OnClickListener {
	final AdressReceiveActivity activity;

	DeleteAddressCancelListener(AdressReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
	}
}
