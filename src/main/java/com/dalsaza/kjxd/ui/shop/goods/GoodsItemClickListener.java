/*
 * Opens GoodsDetailActivity when a list row is tapped, passing that row's goods code, name and
 * detail URL, with the goods type fixed at "2".
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.bean.ShopGoodsEntity;
import com.dalsaza.kjxd.ui.stock.goods.GoodsDetailActivity;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsManageFragement fragment;

	GoodsItemClickListener(GoodsManageFragement fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), GoodsDetailActivity.class);
		// The entity is read from the AdapterView's own adapter at the tapped position, not from
		// the fragment's goodsList.
		ShopGoodsEntity entity = ((ShopGoodsEntity) adapterView
				.getAdapter().getItem(position));
		intent.putExtra("GOODS_CODE", entity.getGoodsCode());
		// A detail URL of "p?id=5" becomes "p?id=5&show=app".
		intent.putExtra("URL", entity.getDetailUrl() + "&show=app");
		intent.putExtra("GOODS_NAME", entity.getGoodsName());
		intent.putExtra("GOODS_TYPE", "2");
		fragment.startActivity(intent);
	}
}
