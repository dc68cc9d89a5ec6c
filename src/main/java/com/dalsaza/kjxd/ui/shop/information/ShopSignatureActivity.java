/*
 * Runs through ShopEditActivity's flow and posts the new code under the current shop code.
 */
package com.dalsaza.kjxd.ui.shop.information;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.api.ApiClient;

/**
 * Sets the shop's share code, which its link carries.
 */
public class ShopSignatureActivity extends ShopEditActivity {

	@Override
	int titleId() {
		return R.string.shop_signature;
	}

	@Override
	String currentValue() {
		// The box always starts empty; the current code is not read from the profile.
		return "";
	}

	@Override
	void save(String value) {
		ApiClient.changeShopCode(LoginHelper.getShopCode(this), value, this, this);
	}
}
