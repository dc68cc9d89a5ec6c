/*
 * Retries the goods list from the empty view by calling the fragment's refresh on every tap.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {
	final GoodsBaseFragment fragment;

	EmptyViewClickListener(GoodsBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refresh();
	}
}
