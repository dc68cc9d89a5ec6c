/*
 * Handles the actions of the address rows for AddressManagerActivity, sending each request with
 * the activity as both context and reply handler. The activity's own reply and result handlers
 * then finish the work.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.content.Intent;
import android.widget.ProgressBar;

import com.dalsaza.kjxd.adapter.AddressAdapter;
import com.dalsaza.kjxd.bean.Address;
import com.dalsaza.kjxd.ui.view.RefundDialog;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

/**
 * The address rows' actions: make default, delete (with a loading dialog that the reply
 * dismisses), and edit (request 0x09).
 */
class AddressManagerAdapterListener implements AddressAdapter.AddressActionListener {
	final AddressManagerActivity activity;

	AddressManagerAdapterListener(AddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(Address a) {
		// Sends every field of the address unchanged with "1" as the last argument. In
		// EditAddressActivity that argument carries the address's isDefault, so here it marks this
		// address as the default.
		ApiClient.changeAddress(activity, activity, a.getAddressCode(), a.getName(), a.getPhone(), a.getProvinceCode(),
				a.getCityCode(), a.getAreaCode(), a.getAddress(), a.getZipCode(), "1");
	}

	@Override
	public void onMessage(String msg) {
		ToastUtil.showToast(activity, msg);
	}

	@Override
	public void onAddressDelete(Address address) {
		// The dialog is stored on the activity, not here, so that the activity's reply handler can
		// reach it and dismiss it.
		activity.loadingDialog = new RefundDialog(activity);
		activity.loadingDialog.setContentLayout(new ProgressBar(activity));
		activity.loadingDialog.setRightButtonVisible(false);
		activity.loadingDialog.show();
		ApiClient.deleteAddress(activity, activity, address.getAddressCode());
	}

	@Override
	public void onAddressEdit(Address address) {
		Intent intent = new Intent(activity, EditAddressActivity.class);
		intent.putExtra("address", address);
		// The edited list comes back to the activity's onActivityResult under request code 0x09,
		// so that code must match there.
		activity.startActivityForResult(intent, 0x09);
	}
}
