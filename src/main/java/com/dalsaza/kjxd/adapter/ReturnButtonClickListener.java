/*
 * Handles a tap on a return row's contact button: status "1" or "2" asks the listener to contact
 * the merchant and status "7" asks it to contact customer service, each with the order code.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.bean.OrderMessage;

class ReturnButtonClickListener implements View.OnClickListener {

        final ReturnListAdapter owner;
        private final String serviceStatus;
        private final OrderMessage orderMessage;

        ReturnButtonClickListener(ReturnListAdapter owner, String serviceStatus, OrderMessage orderMessage) {
            this.owner = owner;
            this.serviceStatus = serviceStatus;
            this.orderMessage = orderMessage;
        }

        @Override
        public void onClick(View v) {
			// The first check uses the status captured at bind time, and the second reads it again
			// from the message. Any other status does nothing, and owner.listener is called
			// without a null check.
			if ("1".equals(serviceStatus) || "2".equals(serviceStatus)) {
				owner.listener.onContactMerchant(orderMessage.getOrderCode());
			} else if ("7".equals(orderMessage.getServiceStatus())) {
				owner.listener.onContactCustomerService(orderMessage.getOrderCode());
			}
        }
    }
