/*
 * Passes its address to the AddressAdapter's listener on click; the listener is read at click
 * time, so when none is set the click is ignored.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.bean.Address;

/**
 * Asks the listener to delete the address.
 */
class AddressDeleteClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final Address address;

	AddressDeleteClickListener(AddressAdapter adapter, Address address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onAddressDelete(address);
		}
	}
}
