/*
 * Retry handler for OrderReturnActivity's no-network view: a click reruns loadData, which requests
 * the balance and the first page again.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;

 class OrderReturnClickListener implements View.OnClickListener {
	final OrderReturnActivity activity;

	OrderReturnClickListener(OrderReturnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
	}
}
