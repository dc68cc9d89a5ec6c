/*
 * When any product cell in a return row's grid is tapped, this listener opens the return detail
 * screen through ShareUtil for the order captured at bind time, then records an analytics event.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.bean.OrderMessage;
import com.dalsaza.kjxd.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

class ReturnItemClickListener implements AdapterView.OnItemClickListener {
        final ReturnListAdapter owner;
        private final OrderMessage orderMessage;

        ReturnItemClickListener(ReturnListAdapter owner, OrderMessage orderMessage) {
            this.owner = owner;
            this.orderMessage = orderMessage;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position is ignored, so every product cell of a row leads to the same
            // order.
            ShareUtil.showReturnDetail(owner.getContext(), orderMessage.getOrderCode());

            MobclickAgent.onEvent(owner.getContext(), "1390"); //统计点击商品
        }


    }
