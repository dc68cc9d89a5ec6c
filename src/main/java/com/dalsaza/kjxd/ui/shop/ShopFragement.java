package com.dalsaza.kjxd.ui.shop;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseFragment;

/**
 * The shop tab: the user's own shop, or the way to log in when nobody is.
 */
public class ShopFragement extends BaseFragment implements View.OnClickListener {

	@Override
	public void initViews() {
		setContentLayout(R.layout.fragment_shop);
	}

	@Override
	public void setListeners() {
		findView(R.id.btn_shop_login).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		findView(R.id.btn_shop_login).setVisibility(LoginHelper.isLoggedIn(getActivity()) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		LoginHelper.openLoginActivity(getActivity());
	}
}
