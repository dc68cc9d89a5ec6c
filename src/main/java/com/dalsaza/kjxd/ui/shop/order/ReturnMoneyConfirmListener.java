/*
 * Confirm button of the return-with-money dialog: logs an analytics event and sends status "7" for
 * the order. OrderReturnActivity receives the response and, on success, closes the dialog and
 * reloads the list.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;

import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

class ReturnMoneyConfirmListener implements View.OnClickListener {
	final OrderReturnDialogCallback	callback;
	private final String orderCode;

	ReturnMoneyConfirmListener(OrderReturnDialogCallback callback, String orderCode) {
		this.callback = callback;
		this.orderCode = orderCode;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(callback.activity.getApplicationContext(), "1465");
		ApiClient.setOrderStatus(callback.activity, callback.activity, orderCode, "7", LoginHelper
				.getShopCode(callback.activity), "", "");
	}
}
