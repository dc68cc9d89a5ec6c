/*
 * Opens the receiving-address picker from the refund dialog that OrderReturnDialogCallback builds.
 * It starts the picker for a result with request code 100, which
 * OrderReturnActivity.onActivityResult handles by filling the dialog's address view and storing
 * newAddressCode.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.content.Intent;
import android.view.View;

import com.dalsaza.kjxd.ui.shop.adress.AdressReceiveActivity;
import com.umeng.analytics.MobclickAgent;

class AddressSelectListener implements View.OnClickListener {
	final OrderReturnDialogCallback callback;

	AddressSelectListener(OrderReturnDialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {

		MobclickAgent.onEvent(callback.activity.getApplicationContext(), "1460");
		Intent intent = new Intent();
		intent.setClass(callback.activity, AdressReceiveActivity.class);
		// With no address code, the picker opens without an extra. When a picker result has
		// already set newAddressCode, it replaces addressCode, so the extra carries the latest
		// choice: addressCode "A" and newAddressCode "B" send "B" and leave addressCode as "B".
		if (callback.activity.addressCode != null) {
			intent.putExtra("addressCode", callback.activity.addressCode);
			if (callback.activity.newAddressCode != null) {
				callback.activity.addressCode = callback.activity.newAddressCode;
				intent.putExtra("addressCode", callback.activity.addressCode);
				callback.activity.startActivityForResult(intent, 100);
			} else {
				callback.activity.startActivityForResult(intent, 100);
			}
		} else {
			callback.activity.startActivityForResult(intent, 100);
		}
	}
}
