/*
 * Lists return addresses as item_receive_address rows showing name, phone and the full address. It
 * marks the row whose address code equals the selected one and forwards edit taps to the
 * AdapterListener.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.Address;

import java.util.List;

/**
 * Return addresses to pick from; the one picked before is marked, and each row can be edited.
 */
public class ReceiveAddressAdapter extends BaseListAdapter<Address> {

	public interface AdapterListener {
		void onAddressEdit(Address address);
	}

	/**
	 * Changing this does not redraw anything; rows show the new mark only on their next getView,
	 * such as after notifyDataSetChanged.
	 */
	private String selectedAddressCode;
	private AdapterListener listener;

	public ReceiveAddressAdapter(Context context, List<Address> addresses) {
		super(context, addresses);
	}

	public void setSelectedAddressCode(String addressCode) {
		selectedAddressCode = addressCode;
	}

	public void setListener(AdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_receive_address, parent, false);
		}
		final Address address = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_receive_name)).setText(address.getName() + "  " + address.getPhone());
		((TextView) convertView.findViewById(R.id.tv_receive_address)).setText(address.getProvinceName()
				+ address.getCityName() + address.getAreaName() + address.getAddress());
		// A null selected code marks no row, since equals(null) is false.
		convertView.findViewById(R.id.iv_receive_selected).setVisibility(
				address.getAddressCode().equals(selectedAddressCode) ? View.VISIBLE : View.INVISIBLE);
		// Set on every bind so a recycled row's edit tap carries its current address; a null
		// listener makes the tap do nothing.
		convertView.findViewById(R.id.tv_receive_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAddressEdit(address);
				}
			}
		});
		return convertView;
	}
}
