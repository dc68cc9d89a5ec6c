package com.dalsaza.kjxd.ui.stock;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.BaseFragment;

/**
 * The stock tab: the supply catalogue.
 */
public class StockActivity extends BaseFragment {

	@Override
	public void initViews() {
		setContentLayout(R.layout.fragment_stock);
	}
}
