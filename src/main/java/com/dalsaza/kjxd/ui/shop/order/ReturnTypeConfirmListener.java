/*
 * Builds the status change for an after-sale request from the two radio buttons and the activity's
 * address state. It checks the choices, then posts them with the order code and the current shop
 * code. Nothing is sent until a type is checked and, for returned goods, an address is known.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;
import android.widget.RadioButton;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

/**
 * Agrees to the after-sale request: type "1" refunds only, type "2" takes the goods back to the
 * address picked (the newest pick, else the default one).
 */
class ReturnTypeConfirmListener implements View.OnClickListener {
	final OrderReturnDialogCallback callback;
	private final RadioButton refundButton;
	private final String orderCode;
	private final RadioButton returnGoodsButton;

	ReturnTypeConfirmListener(OrderReturnDialogCallback callback, RadioButton refundButton, String orderCode,
			RadioButton returnGoodsButton) {
		this.callback = callback;
		this.refundButton = refundButton;
		this.orderCode = orderCode;
		this.returnGoodsButton = returnGoodsButton;
	}

	@Override
	public void onClick(View v) {
		OrderReturnActivity activity = callback.activity;
		// A fresh pick wins over the default. If both are null, no address is known yet.
		String addressCode = activity.newAddressCode != null ? activity.newAddressCode : activity.addressCode;
		String type;
		if (refundButton.isChecked()) {
			type = "1";
			// Cleared so a refund never sends an address, even when one was picked.
			addressCode = "";
		} else if (!returnGoodsButton.isChecked()) {
			ToastUtil.showToast(activity, R.string.orderreturn_choose_type);
			return;
		} else if (addressCode == null) {
			ToastUtil.showToast(activity, R.string.orderreturn_choose_address);
			return;
		} else {
			type = "2";
		}
		ApiClient.setOrderStatus(activity.getApplicationContext(), activity, orderCode, type,
				LoginHelper.getShopCode(activity), "", addressCode);
	}
}
