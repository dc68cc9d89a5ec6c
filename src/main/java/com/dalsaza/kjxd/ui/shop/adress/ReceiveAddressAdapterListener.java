/*
 * Opens a return address in EditAddressActivity when its row asks to edit it.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.content.Intent;

import com.dalsaza.kjxd.adapter.ReceiveAddressAdapter;
import com.dalsaza.kjxd.bean.Address;

/**
 * Opens a return address for editing (request 555).
 */
class ReceiveAddressAdapterListener implements ReceiveAddressAdapter.AdapterListener {
	final AdressReceiveActivity activity;

	ReceiveAddressAdapterListener(AdressReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressEdit(Address address) {
		// The edited or reduced list comes back to AdressReceiveActivity's onActivityResult under
		// request code 555.
		activity.startActivityForResult(new Intent(activity, EditAddressActivity.class).putExtra("address", address), 555);
	}
}
