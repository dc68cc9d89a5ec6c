/*
 * Retries loading the address list when the no-network view is tapped, by calling the activity's
 * loadData again.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.view.View;

class AddressManagerNoNetClickListener implements View.OnClickListener {
	final AddressManagerActivity activity;

	AddressManagerNoNetClickListener(AddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
	}
}
