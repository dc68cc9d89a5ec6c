/*
 * Ends AdressReceiveActivity with RESULT_OK and the tapped address when a list row is tapped.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The picked address goes back as "returnAddress".
 */
class ReceiveAddressItemClickListener implements AdapterView.OnItemClickListener {
	final AdressReceiveActivity activity;

	ReceiveAddressItemClickListener(AdressReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the activity's adapter by the clicked position.
		activity.setResult(AdressReceiveActivity.RESULT_OK,
				new Intent().putExtra("returnAddress", activity.addressAdapter.getItem(position)));
		activity.finish();
	}
}
