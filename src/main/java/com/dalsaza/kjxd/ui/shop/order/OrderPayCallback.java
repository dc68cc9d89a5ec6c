package com.dalsaza.kjxd.ui.shop.order;

import com.dalsaza.kjxd.adapter.OrderListAdapter;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.api.ApiClient;

class OrderPayCallback implements OrderListAdapter.OrderActionListener {
	final OrderFragment fragment;

	OrderPayCallback(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDeleteOrder(String orderCode) {
		// Sends status "6" for the order. The fragment reloads its list when the server answers.
		ApiClient.setOrderStatus(fragment.getActivity(), fragment, orderCode, "6",
				LoginHelper.getShopCode(fragment.getActivity()), "", "");
	}
}
