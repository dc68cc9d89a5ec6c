/*
 * Lists the shop's goods with the shared GoodsRows layout and gives each row control its own click
 * listener object, built from this adapter, the row's holder and its goods. It also reports every
 * data change to an optional GoodsListCallback, so the screen can react to setData and appendData
 * without being told separately.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.ShopGoodsEntity;
import com.dalsaza.kjxd.ui.shop.goods.GoodsItemViewHolder;

import java.util.List;

/**
 * The shop's goods rows; "more" opens a row's actions (share, edit, shelf, groups, delete).
 */
public class ShopGoodsAdapter extends BaseListAdapter<ShopGoodsEntity> {

	public interface GoodsAdapterListener {
		void onGoodsClick(View clicked, View defaultLayout, View actionLayout, ShopGoodsEntity goods);
	}

	public interface GoodsListCallback {
		void onGoodsLoadStart();

		void onGoodsLoadEnd();

		void onGoodsDataChanged();
	}

	/**
	 * Package-private, unlike callback, so other classes in this package can read it.
	 */
	GoodsAdapterListener goodsListener;
	private GoodsListCallback callback;

	public ShopGoodsAdapter(Context context, List<ShopGoodsEntity> goods, String goodsType) {
		super(context, goods);
	}

	public void setAdapterListener(GoodsAdapterListener listener) {
		goodsListener = listener;
	}

	public void setGoodsListCallback(GoodsListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void notifyDataSetChanged() {
		// The base class's setData and appendData both end here, so onGoodsDataChanged fires after
		// each of them, even when nothing was added.
		super.notifyDataSetChanged();
		if (callback != null) {
			callback.onGoodsDataChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = GoodsRows.row(getInflater(), convertView, parent);
		GoodsItemViewHolder holder = (GoodsItemViewHolder) row.getTag();
		ShopGoodsEntity goods = getItem(position);
		// New listeners are set on every bind, so a recycled row acts on the goods it now shows.
		GoodsRows.bind(holder, goods.getImgUrl(), goods.getGoodsName(), goods.getType());
		row.findViewById(R.id.iv_goods_more).setOnClickListener(new ExpandGoodsClickListener(this, holder, goods));
		row.findViewById(R.id.tv_sail).setOnClickListener(new ToggleGoodsClickListener(this, holder, goods));
		row.findViewById(R.id.layout_type).setOnClickListener(new SwitchGoodsClickListener(this, holder, goods));
		// Edit and shelf controls get separate instances of the same listener class.
		row.findViewById(R.id.layout_editor).setOnClickListener(new GoodsActionClickListener(this, holder, goods));
		row.findViewById(R.id.layout_up_and_down).setOnClickListener(new GoodsActionClickListener(this, holder, goods));
		row.findViewById(R.id.layout_delete).setOnClickListener(new GoodsCallbackClickListener(this, holder, goods));
		return row;
	}
}
