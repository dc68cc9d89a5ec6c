/*
 * Confirms deleting one return address. It sends the delete request for the code it was built
 * with.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.view.View;

import com.dalsaza.kjxd.util.api.ApiClient;

class DeleteAddressConfirmListener implements View.OnClickListener {
	final AdressReceiveActivity activity;
	private final String addressCode;

	DeleteAddressConfirmListener(AdressReceiveActivity activity, String addressCode) {
		this.activity = activity;
		this.addressCode = addressCode;
	}

	@Override
	public void onClick(View v) {
		// The request uses the application context, while the activity receives the reply.
		ApiClient.deleteAddress(activity.getApplicationContext(), activity, addressCode);
	}
}
