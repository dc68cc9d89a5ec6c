/*
 * Lists goods of a price type that is read from the host NewProductActivity on every page load;
 * refreshPage shows the loading panel first, and destroying the fragment flags the host to
 * refresh.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.os.Bundle;
import android.view.View;

/**
 * @Description : 所有价格商品表格 Fragment
 */
public class GoodsPriceFragment extends GoodsBaseFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadPage(1);
	}

	@Override
	public void loadPage(int pageNo) {
		loadGoods(((NewProductActivity) activity).getPriceType(), pageNo);
	}

	public void refreshPage(int pageNo) {
		showLoading(true);
		loadPage(pageNo);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((NewProductActivity) activity).setNeedRefresh(true);
	}
}
