/*
 * Handles a tap on an order row's delete button: it passes the order code captured at bind time to
 * the adapter's OrderActionListener, if one is set, and then records an analytics event.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DeleteOrderClickListener implements View.OnClickListener {
        final OrderListAdapter owner;
        private final String orderCode;

        DeleteOrderClickListener(OrderListAdapter owner, String orderCode) {
            this.owner = owner;
            this.orderCode = orderCode;
        }

        @Override
        public void onClick(View v) {

            if (null != owner.listener) {
                owner.listener.onDeleteOrder(orderCode);
            }

            MobclickAgent.onEvent(owner.getContext(), "1378"); // 统计点击删除订单的次数
        }


    }
