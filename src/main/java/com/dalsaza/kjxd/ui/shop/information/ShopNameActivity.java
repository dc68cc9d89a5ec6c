/*
 * Edits the shop's name and sends it with the current shop code. The empty check and the reply
 * handling come from ShopEditActivity.
 */
package com.dalsaza.kjxd.ui.shop.information;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.api.ApiClient;

public class ShopNameActivity extends ShopEditActivity {

	@Override
	int titleId() {
		return R.string.shop_name;
	}

	@Override
	String currentValue() {
		return shopInfo.getShopName();
	}

	@Override
	void save(String value) {
		ApiClient.changeShopName(LoginHelper.getShopCode(this), value, this, this);
	}
}
