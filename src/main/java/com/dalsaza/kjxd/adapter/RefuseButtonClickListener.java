/*
 * Click handler for one button of an after-sale row; its action depends on the service status
 * fixed when it was made. It calls the ReturnListAdapter's listener with the row's order code.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.bean.OrderMessage;

/**
 * The refuse slot of an after-sale row: status "1" or "2" refuses with a reason, status "4"
 * confirms the goods came back and refunds.
 */
class RefuseButtonClickListener implements View.OnClickListener {
	final ReturnListAdapter owner;
	private final String serviceStatus;
	private final OrderMessage orderMessage;
	private final String newContent;

	RefuseButtonClickListener(ReturnListAdapter owner, String serviceStatus, OrderMessage orderMessage, String newContent) {
		this.owner = owner;
		this.serviceStatus = serviceStatus;
		this.orderMessage = orderMessage;
		this.newContent = newContent;
	}

	@Override
	public void onClick(View v) {
		// Status "1" or "2" calls onAgreeReturn with only the order code. Status "4" calls
		// onRefuseReturnWithMoney with newContent as well. Any other status does nothing.
		if ("1".equals(serviceStatus) || "2".equals(serviceStatus)) {
			owner.listener.onAgreeReturn(orderMessage.getOrderCode());
		} else if ("4".equals(serviceStatus)) {
			owner.listener.onRefuseReturnWithMoney(orderMessage.getOrderCode(), newContent);
		}
	}
}
