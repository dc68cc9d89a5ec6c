/*
 * Shows the steps of one after-sale request, each RefundsReturnOrder as an item_refund row with
 * its operator, time and content, reusing a recycled row when one is passed in.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.RefundsReturnOrder;

import java.util.List;

/**
 * The steps of one after-sale request: who, what and when.
 */
public class RefundListAdapter extends BaseListAdapter<RefundsReturnOrder> {

	public RefundListAdapter(Context context, List<RefundsReturnOrder> steps) {
		super(context, steps);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_refund, parent, false);
		}
		// All three texts are set on every bind, so a recycled row keeps no text from its earlier
		// step.
		RefundsReturnOrder step = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_refund_operator)).setText(step.getOperator());
		((TextView) convertView.findViewById(R.id.tv_refund_time)).setText(step.getTime());
		((TextView) convertView.findViewById(R.id.tv_refund_content)).setText(step.getContent());
		return convertView;
	}
}
