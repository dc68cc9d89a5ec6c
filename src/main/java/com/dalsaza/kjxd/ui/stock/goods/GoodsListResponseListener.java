/*
 * Applies one page reply to the fragment's list, footer, and empty, loading and error states. Each
 * request gets its own listener, which holds the page number it asked for.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.GoodsListResponse;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;

/**
 * One page of supply goods for the fragment's list; a reply for an older request is dropped.
 */
class GoodsListResponseListener extends SimpleHttpRequestCallback {
	final GoodsBaseFragment fragment;
	/**
	 * Handed to the adapter together with that page's goods.
	 */
	private final int pageNo;

	GoodsListResponseListener(GoodsBaseFragment fragment, int pageNo) {
		this.fragment = fragment;
		this.pageNo = pageNo;
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		// The request's tag is compared with the fragment's current tag, so getTag must not return
		// null. A reply that arrives after the view is gone is also skipped.
		if (entity.requestVo.getTag().equals(fragment.requestTag) && fragment.getView() != null) {
			fragment.refreshLayout.setRefreshing(false);
			if (entity.code != 1) {
				fragment.showNetError(true);
				return;
			}
			GoodsListResponse page = (GoodsListResponse) entity.responseVo;
			fragment.goodsAdapter.setData(page.getGoods(), pageNo, page.getHasNext());
			fragment.footerView.setStatus(page.getHasNext() ? 0 : 4);
			fragment.showLoading(false);
			// Emptiness is judged on the adapter's total after the page is applied, not on this
			// page alone.
			fragment.showEmpty(fragment.goodsAdapter.getCount() == 0);
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity entity) {
		// Failures skip the tag check, so an older request's failure still shows the error view.
		if (fragment.getView() != null) {
			fragment.refreshLayout.setRefreshing(false);
			fragment.showNetError(true);
		}
	}
}
