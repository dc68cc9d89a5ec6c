package com.dalsaza.kjxd.ui.shop;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.BaseFragment;

/**
 * The shop tab: the user's own shop.
 */
public class ShopFragement extends BaseFragment {

	@Override
	public void initViews() {
		setContentLayout(R.layout.fragment_shop);
	}
}
