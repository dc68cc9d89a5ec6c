/*
 * A tap on the list footer asks the fragment for the next page through onLoadMore.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final GoodsBaseFragment fragment;

	FooterClickListener(GoodsBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onLoadMore();
	}
}
