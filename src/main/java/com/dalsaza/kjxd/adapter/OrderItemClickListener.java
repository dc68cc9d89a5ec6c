/*
 * Opens the order detail screen through ShareUtil when any product cell in an order row's grid is
 * tapped.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.util.ShareUtil;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
        final OrderListAdapter owner;
        private final String orderCode;

        OrderItemClickListener(OrderListAdapter owner, String orderCode) {
            this.owner = owner;
            this.orderCode = orderCode;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position and id are ignored, so every cell leads to the order code
            // captured when the row was bound.
            ShareUtil.showOrderDetail(owner.getContext(), orderCode);
        }
    }
