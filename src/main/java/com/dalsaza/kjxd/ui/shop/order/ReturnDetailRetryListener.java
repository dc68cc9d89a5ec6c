/*
 * Retries a failed return-detail load by calling the activity's loadData again on each tap.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;

class ReturnDetailRetryListener implements View.OnClickListener {
	final ReturnDerailActivity activity;

	ReturnDetailRetryListener(ReturnDerailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
	}
}
