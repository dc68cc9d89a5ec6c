/*
 * Turns the list view's load-more and pull-to-refresh events into page requests on
 * GoodsManageFragement, logging an analytics event for each. Both methods read and write the
 * fragment's pageNumber, which is the only page counter, and both use the same type branching.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.umeng.analytics.MobclickAgent;

class GoodsPaginationListener implements PaginationListView.OnPaginationListener {

	final GoodsManageFragement fragment;

	GoodsPaginationListener(GoodsManageFragement fragment) {
		this.fragment = fragment;
	}

	/**
	 * pageNumber is raised before the request is sent. Type branching follows initViews.
	 */
	@Override
	public void loadPage(int page) {
		MobclickAgent.onEvent(fragment.getActivity(), "1215");
		// Starting from page 1, the first load-more requests page 2. The page argument passed in
		// is not used.
		fragment.pageNumber = fragment.pageNumber + 1;
		if ("1".equals(fragment.goodsType)
				|| "2".equals(fragment.goodsType)) {
			fragment.loadGoodsList(LoginHelper.getShopCode(fragment.getActivity()),
					fragment.goodsType, String.valueOf(fragment.pageNumber),
					String.valueOf(fragment.pageSize));
		} else {
			// A category tab with no categoryCode still advances pageNumber but sends no request.
			if (fragment.categoryCode != null) {
				fragment.loadShopGoods(LoginHelper.getShopCode(fragment.getActivity()),
						fragment.categoryCode, String.valueOf(fragment.pageNumber),
						String.valueOf(fragment.pageSize));
			}
		}
	}

	/**
	 * Refresh restarts at page 1 and reloads with the same branching as initViews.
	 */
	@Override
	public void refreshData() {
		// Resetting first means the reload asks for page 1, and later load-more calls count on
		// from it.
		fragment.pageNumber = 1;
		MobclickAgent.onEvent(fragment.getActivity(), "1214");

		if ("1".equals(fragment.goodsType)
				|| "2".equals(fragment.goodsType)) {
			fragment.loadGoodsList(LoginHelper.getShopCode(fragment.getActivity()),
					fragment.goodsType, String.valueOf(fragment.pageNumber),
					String.valueOf(fragment.pageSize));
		} else {
			if (fragment.categoryCode != null) {
				fragment.loadShopGoods(LoginHelper.getShopCode(fragment.getActivity()),
						fragment.categoryCode, String.valueOf(fragment.pageNumber),
						String.valueOf(fragment.pageSize));
			}
		}
	}
}
