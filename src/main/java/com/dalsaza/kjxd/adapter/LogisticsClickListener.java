/*
 * Handles a tap on an order row's logistics button by recording an analytics event and opening the
 * logistics view for the order code captured at bind time through ShareUtil.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.util.BitmapUtil;
import com.dalsaza.kjxd.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

class LogisticsClickListener implements View.OnClickListener {
        final OrderListAdapter owner;
        private final String orderCode;

        LogisticsClickListener(OrderListAdapter owner, String orderCode) {
            this.owner = owner;
            this.orderCode = orderCode;
        }


        @Override
        public void onClick(View v) {

            // Both steps run only when BitmapUtil.isFastDoubleClick() returns false.
            if (!BitmapUtil.isFastDoubleClick()) {
                MobclickAgent.onEvent(owner.getContext(), "1373"); // 统计点击查看物流
                ShareUtil.showLogistics(owner.getContext(), orderCode);
            }
        }
    }
