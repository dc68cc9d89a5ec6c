/*
 * On click, hands its address to the AddressAdapter's listener as an edit request; the listener is
 * read at click time, and a null one makes the click do nothing.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.bean.Address;

/**
 * Asks the listener to open the address for editing.
 */
class AddressEditClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final Address address;

	AddressEditClickListener(AddressAdapter adapter, Address address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onAddressEdit(address);
		}
	}
}
