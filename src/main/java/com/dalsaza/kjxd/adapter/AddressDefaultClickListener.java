/*
 * Makes the tapped address the only default. Every item in the adapter's list is set to "0" and
 * the one at the stored position to "1". The listener then gets the address and the list redraws
 * so each row shows its new flag.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.bean.Address;

class AddressDefaultClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final int position;
	private final Address address;

	AddressDefaultClickListener(AddressAdapter addressAdapter, int pos, Address addr) {
		adapter = addressAdapter;
		position = pos;
		address = addr;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < adapter.items.size(); i++) {
			adapter.items.get(i).setIsDefault("0");
		}
		adapter.items.get(position).setIsDefault("1");
		if (adapter.listener != null) {
			adapter.listener.onAddressSelected(address);
		}
		adapter.notifyDataSetChanged();
	}
}
