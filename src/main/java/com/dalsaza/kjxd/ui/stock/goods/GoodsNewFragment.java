/*
 * Lists new goods: once the base view is ready it requests page 1, and every page uses the
 * new-goods type.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.os.Bundle;
import android.view.View;

/**
 * @Description : 新品商品表格 Fragment
 */
public class GoodsNewFragment extends GoodsBaseFragment {
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadPage(1);
	}

	@Override
	public void loadPage(int pageNo) {
		loadGoods(TYPE_NEW, pageNo);
	}

}
