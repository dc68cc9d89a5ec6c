/*
 * Confirm button of the refuse dialog. It reads the typed reason at click time and sends status
 * "3" for the order with that reason, with OrderReturnActivity as the response receiver. The
 * dialog stays open until a success response makes the activity dismiss it and reload.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;
import android.widget.EditText;

import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

class RefuseConfirmListener implements View.OnClickListener {
	final OrderReturnDialogCallback	callback;
	private final EditText reasonInput;
	private final String orderCode;

	RefuseConfirmListener(OrderReturnDialogCallback callback, EditText editView, String orderCode) {
		this.callback = callback;
		this.reasonInput = editView;
		this.orderCode = orderCode;
	}

	@Override
	public void onClick(View v) {
		// An empty field sends an empty reason; nothing is checked before the request.
		String content = reasonInput.getText().toString();
		MobclickAgent.onEvent(callback.activity.getApplicationContext(), "1398");
		ApiClient.setOrderStatus(callback.activity.getApplicationContext(), callback.activity, orderCode,
				"3", LoginHelper.getShopCode(callback.activity.getApplicationContext()), content, "");
	}
}
