/*
 * Writes per-status order counts into the tab strip of OrderListActivity when an OrderFragment
 * reports them through OrderFragment.OrderCountCallback. The loop index picks which tab view is
 * written. Each entry's order type, parsed as an integer from 1 to 5, picks which list entry
 * supplies the count. The values read are also left in the activity's orderType and orderCount
 * fields.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.OrderCountInfo;

import java.util.List;

class OrderCountListener implements OrderFragment.OrderCountCallback {
	final OrderListActivity activity;

	OrderCountListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderCountsLoaded(List<OrderCountInfo> countInfos) {
		// Example: for entries [type "2", type "1"], i=0 takes case 2, reads countInfos.get(1) and
		// writes it into tab 0; i=1 takes case 1, reads countInfos.get(0) into tab 1.
		for (int i = 0; i < countInfos.size(); i++) {
			activity.orderType = countInfos.get(i).getOrderType();
			// Integer.valueOf throws NumberFormatException on a non-numeric type; numeric types
			// outside 1 to 5 reach default and leave that tab's text as it was.
			switch (Integer.valueOf(activity.orderType)) {
				case 1:
					// The strip's first child is treated as the row of tab layouts, and each tab
					// layout must hold a tv_order_num text view.
					LinearLayout layout1 = (LinearLayout) activity.tabStrip.getChildAt(0);
					LinearLayout sLayout1 = (LinearLayout) layout1.getChildAt(i);
					activity.orderCount = countInfos.get(0).getOrderCount();
					TextView orderNum1 = (TextView) sLayout1.findViewById(R.id.tv_order_num);
					orderNum1.setText(activity.orderCount);
					break;
				case 2:
					LinearLayout layout2 = (LinearLayout) activity.tabStrip.getChildAt(0);
					LinearLayout sLayout2 = (LinearLayout) layout2.getChildAt(i);
					activity.orderCount = countInfos.get(1).getOrderCount();
					TextView orderNum2 = (TextView) sLayout2.findViewById(R.id.tv_order_num);
					orderNum2.setText(activity.orderCount);
					break;
				case 3:
					LinearLayout layout3 = (LinearLayout) activity.tabStrip.getChildAt(0);
					LinearLayout sLayout3 = (LinearLayout) layout3.getChildAt(i);
					activity.orderCount = countInfos.get(2).getOrderCount();
					TextView orderNum3 = (TextView) sLayout3.findViewById(R.id.tv_order_num);
					orderNum3.setText(activity.orderCount);
					break;
				case 4:
					LinearLayout layout4 = (LinearLayout) activity.tabStrip.getChildAt(0);
					LinearLayout sLayout4 = (LinearLayout) layout4.getChildAt(i);
					activity.orderCount = countInfos.get(3).getOrderCount();
					TextView orderNum4 = (TextView) sLayout4.findViewById(R.id.tv_order_num);
					orderNum4.setText(activity.orderCount);
					break;
				case 5:
					LinearLayout layout5 = (LinearLayout) activity.tabStrip.getChildAt(0);
					LinearLayout sLayout5 = (LinearLayout) layout5.getChildAt(i);
					activity.orderCount = countInfos.get(4).getOrderCount();
					TextView orderNum5 = (TextView) sLayout5.findViewById(R.id.tv_order_num);
					orderNum5.setText(activity.orderCount);
					break;
				default:
					break;
			}
		}
	}
}
