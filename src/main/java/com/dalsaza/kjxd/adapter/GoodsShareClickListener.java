/*
 * Handles a tap on a goods row's container. It reads the item at the stored position and passes
 * its goods code, share URL and name, with the flag "1", to ShareUtil.shareProduct.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.util.ShareUtil;

class GoodsShareClickListener implements View.OnClickListener {
	final OptimizationShareAdapter adapter;
	private final int position;

	GoodsShareClickListener(OptimizationShareAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		ShareUtil.shareProduct(adapter.context, adapter.getItem(position).getGoodsCode(), adapter.getItem(position).getShareUrl(), adapter.getItem(position).getGoodsName(), "1");
	}
}
