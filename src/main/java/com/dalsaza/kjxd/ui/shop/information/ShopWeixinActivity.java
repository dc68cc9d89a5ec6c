/*
 * Edits the shop's Weixin account through ShopEditActivity's flow and saves the new value with the
 * current shop code.
 */
package com.dalsaza.kjxd.ui.shop.information;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.api.ApiClient;

public class ShopWeixinActivity extends ShopEditActivity {

	@Override
	int titleId() {
		return R.string.shop_weixin;
	}

	@Override
	String currentValue() {
		return shopInfo.getWeixin();
	}

	@Override
	void save(String value) {
		ApiClient.changeShopWeiXin(LoginHelper.getShopCode(this), value, this, this);
	}
}
