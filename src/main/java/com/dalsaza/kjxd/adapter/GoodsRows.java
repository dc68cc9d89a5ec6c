/*
 * Helpers shared by the shop and group goods adapters. row builds or reuses an item_goods_manage
 * row together with its holder, and bind fills it in, so both lists look alike and reset the same
 * way.
 */
package com.dalsaza.kjxd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.shop.goods.GoodsItemViewHolder;
import com.dalsaza.kjxd.util.ImageLoadUtil;

/**
 * The goods row that the shop's and a group's goods lists share.
 */
class GoodsRows {

	/**
	 * The row, with its GoodsItemViewHolder as its tag.
	 */
	static View row(LayoutInflater inflater, View convertView, ViewGroup parent) {
		// A convertView is taken as an item_goods_manage row; its tag, when set, is cast to
		// GoodsItemViewHolder.
		View row = convertView != null ? convertView : inflater.inflate(R.layout.item_goods_manage, parent, false);
		GoodsItemViewHolder holder = (GoodsItemViewHolder) row.getTag();
		// Views are looked up only once per row; later binds reuse the holder stored in the tag.
		if (holder == null) {
			holder = new GoodsItemViewHolder();
			holder.defaultLayout = row.findViewById(R.id.layout_goods_default);
			holder.actionLayout = row.findViewById(R.id.layout_goods_action);
			holder.image = (ImageView) row.findViewById(R.id.iv_goods_image);
			holder.name = (TextView) row.findViewById(R.id.tv_goods_name);
			holder.state = (TextView) row.findViewById(R.id.tv_goods_state);
			row.setTag(holder);
		}
		return row;
	}

	/**
	 * Type "1" is on the shelf, "2" off it.
	 */
	static void bind(GoodsItemViewHolder holder, String imgUrl, String name, String type) {
		ImageLoadUtil.loadImage(imgUrl, holder.image, null, R.drawable.icon_default_avatar);
		holder.name.setText(name);
		// Any type other than "2", null included, shows has_up.
		holder.state.setText("2".equals(type) ? R.string.has_down : R.string.has_up);
		// Resets to the default layout, so a recycled row that was showing its actions comes back
		// closed.
		holder.defaultLayout.setVisibility(View.VISIBLE);
		holder.actionLayout.setVisibility(View.GONE);
	}
}
