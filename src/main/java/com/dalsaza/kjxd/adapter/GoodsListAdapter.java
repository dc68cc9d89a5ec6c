/*
 * Lists a group's goods rows using the shared GoodsRows layout and binding, and routes six row
 * controls through one click handler. The more icon swaps the row to its action layout locally.
 * Every other control goes to the GoodsActionListener, together with both layouts and the row's
 * goods.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.GroupGoodsEntity;
import com.dalsaza.kjxd.ui.shop.goods.GoodsItemViewHolder;

import java.util.List;

/**
 * The goods rows of one group, with the same actions as the shop's goods rows.
 */
public class GoodsListAdapter extends BaseListAdapter<GroupGoodsEntity> {

	public interface GoodsActionListener {
		void onItemAction(View clicked, View defaultLayout, View actionLayout, GroupGoodsEntity goods);
	}

	/**
	 * May be null, in which case every click except more is ignored.
	 */
	private GoodsActionListener listener;

	public GoodsListAdapter(Context context, List<GroupGoodsEntity> goods) {
		super(context, goods);
	}

	public void setListener(GoodsActionListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = GoodsRows.row(getInflater(), convertView, parent);
		final GoodsItemViewHolder holder = (GoodsItemViewHolder) row.getTag();
		final GroupGoodsEntity goods = getItem(position);
		GoodsRows.bind(holder, goods.getImgUrl(), goods.getGoodsName(), goods.getType());
		// A new handler on each bind captures this row's holder and goods, so a recycled row never
		// acts on its previous item.
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.iv_goods_more) {
					holder.defaultLayout.setVisibility(View.GONE);
					holder.actionLayout.setVisibility(View.VISIBLE);
				} else if (listener != null) {
					listener.onItemAction(v, holder.defaultLayout, holder.actionLayout, goods);
				}
			}
		};
		// All six ids must exist in item_goods_manage; otherwise findViewById returns null and
		// setting the listener throws.
		for (int id : new int[] { R.id.iv_goods_more, R.id.tv_sail, R.id.layout_editor, R.id.layout_up_and_down,
				R.id.layout_type, R.id.layout_delete }) {
			row.findViewById(id).setOnClickListener(click);
		}
		return row;
	}
}
