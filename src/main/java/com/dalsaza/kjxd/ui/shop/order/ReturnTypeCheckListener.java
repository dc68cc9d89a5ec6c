/*
 * Shows or hides the return address line on the callback's activity as the return type radio
 * changes.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;
import android.widget.RadioGroup;

/**
 * A refund alone needs no return address: the address line shows only for returned goods.
 */
class ReturnTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final OrderReturnDialogCallback callback;

	ReturnTypeCheckListener(OrderReturnDialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than rb_refund shows the line. That includes -1, which the group
		// reports when it is cleared.
		callback.activity.selectAddressView.setVisibility(
				checkedId == com.dalsaza.kjxd.R.id.rb_refund ? View.GONE : View.VISIBLE);
	}
}
