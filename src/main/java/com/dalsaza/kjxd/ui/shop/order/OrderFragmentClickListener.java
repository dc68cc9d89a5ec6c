/*
 * Click handler that reruns the owning OrderFragment's loadData, so tapping the view retries that
 * fragment's list load.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;

class OrderFragmentClickListener implements View.OnClickListener {
	final OrderFragment fragment;

	OrderFragmentClickListener(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData();
	}
}
