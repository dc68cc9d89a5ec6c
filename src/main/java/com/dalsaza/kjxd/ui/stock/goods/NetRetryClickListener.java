/*
 * Retries the goods list from the network error view by calling the fragment's refresh.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.view.View;

class NetRetryClickListener implements View.OnClickListener {
	final GoodsBaseFragment fragment;

	NetRetryClickListener(GoodsBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refresh();
	}
}
