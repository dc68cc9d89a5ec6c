/*
 * Retries loading the return address list when the no-network view is tapped, by calling the
 * activity's loadData again.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.view.View;

class ReceiveAddressNoNetClickListener implements View.OnClickListener {
	final AdressReceiveActivity activity;

	ReceiveAddressNoNetClickListener(AdressReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
	}
}
