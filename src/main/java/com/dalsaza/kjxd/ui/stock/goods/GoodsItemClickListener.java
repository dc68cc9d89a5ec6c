/*
 * Turns a tap on a supply goods row into a GoodsDetailActivity launch with the row's code, URL and
 * name.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.bean.GoodsArrayEntity;

/**
 * Opens a supply item's detail.
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsBaseFragment fragment;

	GoodsItemClickListener(GoodsBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Taps on rows whose item is not a GoodsArrayEntity, such as a header or footer, are
		// ignored.
		if (item instanceof GoodsArrayEntity) {
			GoodsArrayEntity goods = (GoodsArrayEntity) item;
			// Started through the fragment, with the same GOODS_TYPE "1" that the stock list
			// sends.
			fragment.startActivity(new Intent(fragment.getActivity(), GoodsDetailActivity.class)
					.putExtra("GOODS_CODE", goods.getGoodsCode()).putExtra("URL", goods.getDetailUrl())
					.putExtra("GOODS_NAME", goods.getGoodsName()).putExtra("GOODS_TYPE", "1"));
		}
	}
}
