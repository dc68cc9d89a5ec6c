/*
 * Pages supply goods into a list or grid and asks for the next page when the user scrolls to the
 * end. setData merges each page into goods and clears the loading flag. onScroll sets that flag
 * and calls onLoadMore once the last row is visible, so no second request is made while one is
 * pending. It must also be set as the list's scroll listener for paging to happen.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.GoodsArrayEntity;
import com.dalsaza.kjxd.listener.OnRefreshLoadListener;
import com.dalsaza.kjxd.util.ImageLoadUtil;
import com.dalsaza.kjxd.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Supply goods, as a list (view mode 2) or as a grid of cards (1); reaching the end asks for more.
 */
public class StockGoodsAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

	private final Context context;
	private final List<GoodsArrayEntity> goods = new ArrayList<GoodsArrayEntity>();
	private OnRefreshLoadListener listener;
	/**
	 * 1 selects the grid card layout; any other value, including the default 2, selects the
	 * vertical list layout.
	 */
	private int viewMode = 2;
	/**
	 * True from a load request until setData runs; if setData never follows, no further pages are
	 * requested.
	 */
	private boolean loading;
	/**
	 * hasMore and currentPage are public and are written by setData.
	 */
	public boolean hasMore;
	public int currentPage;

	public StockGoodsAdapter(Context context) {
		this.context = context;
	}

	public void setOnRefreshLoadListener(OnRefreshLoadListener listener) {
		this.listener = listener;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	/**
	 * Page 1 replaces the goods; later pages add to them.
	 */
	public void setData(List<GoodsArrayEntity> page, int pageNo, boolean hasNext) {
		// Page 1 clears the list first, so a refresh replaces rather than appends; a null page
		// still updates the paging state.
		if (pageNo == 1) {
			goods.clear();
		}
		if (page != null) {
			goods.addAll(page);
		}
		currentPage = pageNo;
		hasMore = hasNext;
		loading = false;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public GoodsArrayEntity getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so a change of view mode takes effect at the next
		// redraw with no stale recycled layout.
		View row = LayoutInflater.from(context).inflate(viewMode == 1 ? R.layout.item_goods_grid : R.layout.item_goods_vertical_list,
				parent, false);
		GoodsArrayEntity item = goods.get(position);
		ImageLoadUtil.loadImage(item.getImgUrl(), (ImageView) row.findViewById(R.id.iv_img_goods), null,
				R.drawable.bg_default_small_square);
		((TextView) row.findViewById(R.id.tv_goods_name)).setText(item.getGoodsName());
		((TextView) row.findViewById(R.id.tv_goods_price)).setText(
				context.getString(R.string.goods_price, PriceUtil.formatPrice(item.getGoodsPrice())));
		((TextView) row.findViewById(R.id.tv_goods_rebate)).setText(
				context.getString(R.string.goods_rebate, PriceUtil.formatPrice(item.getGoodsRebate())));
		return row;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// visibleItemCount > 0 stops an empty list from triggering a load. For example, first 20,
		// visible 5 and total 25 give 25 >= 25, so onLoadMore runs once and loading blocks further
		// calls.
		if (!loading && hasMore && listener != null && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			listener.onLoadMore();
		}
	}
}
