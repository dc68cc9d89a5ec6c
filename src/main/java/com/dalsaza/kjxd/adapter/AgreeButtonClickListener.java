/*
 * On click, asks the ReturnListAdapter's listener to agree to a return with money, passing the
 * row's order code and newContent along.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.bean.OrderMessage;

/**
 * The agree button of an after-sale row, shown for status "7" and "9".
 */
class AgreeButtonClickListener implements View.OnClickListener {
	final ReturnListAdapter owner;
	private final String serviceStatus;
	private final OrderMessage orderMessage;
	private final String newContent;

	AgreeButtonClickListener(ReturnListAdapter owner, String serviceStatus, OrderMessage orderMessage, String newContent) {
		this.owner = owner;
		this.serviceStatus = serviceStatus;
		this.orderMessage = orderMessage;
		this.newContent = newContent;
	}

	@Override
	public void onClick(View v) {
		// The status is fixed when the listener is made, so any other status leaves the button
		// inert; for example, status "4" does nothing here.
		if ("7".equals(serviceStatus) || "9".equals(serviceStatus)) {
			owner.listener.onAgreeReturnWithMoney(orderMessage.getOrderCode(), newContent);
		}
	}
}
