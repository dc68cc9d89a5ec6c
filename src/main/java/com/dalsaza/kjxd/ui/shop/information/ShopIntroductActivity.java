/*
 * Edits the shop's introduction and saves it with the logged-in shop's code. ShopEditActivity
 * handles the reply, and the activity is passed as both context and callback.
 */
package com.dalsaza.kjxd.ui.shop.information;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.api.ApiClient;

public class ShopIntroductActivity extends ShopEditActivity {

	@Override
	int titleId() {
		return R.string.shop_introduct;
	}

	@Override
	String currentValue() {
		return shopInfo.getShopIntroduction();
	}

	@Override
	void save(String value) {
		ApiClient.changeShopIntroduction(LoginHelper.getShopCode(this), value, this, this);
	}
}
