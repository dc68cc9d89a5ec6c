/*
 * Lists a shop's orders for one status, which setOrderStatus sets before loading, ten per page.
 * loadData and refreshData request page 1 and loadPage requests the next page; the response's tag
 * decides whether its rows replace or extend the adapter's data. The order counts in each
 * successful response go to the OrderCountCallback. When a page comes back empty, the empty view
 * offers three shortcuts that open FrameActivity with an order extra of 1, 2 or 3. A successful
 * setOrderStatus request reloads the list.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.OrderListAdapter;
import com.dalsaza.kjxd.adapter.OrderListAdapter.OrderActionListener;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.OrderCountInfo;
import com.dalsaza.kjxd.bean.OrderMessage;
import com.dalsaza.kjxd.bean.responseentity.OrderListResponseEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseFragment;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 订单中心
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener,PaginationListView.OnPaginationListener{
	
	private String orderStatus;
	private PaginationListView listView;
	private OrderListAdapter orderAdapter;
	private List<OrderMessage> orders;
	private View emptyView;
	/**
	 * Must be set before a successful order-list response arrives, because it is called without a
	 * null check.
	 */
	private OrderCountCallback countCallback;
	private LinearLayout rebateLayout;
	private LinearLayout shareLayout;
	private LinearLayout payLayout;
	
	@Override
	public void initViews() {
		setContentLayout(R.layout.fragment_orderlist);
		listView = (PaginationListView) findView(R.id.plv_orderfrag_view);
		listView.configure(true, true);
		emptyView = findView(R.id.view_no_orderlist);
	}
	
	public void setCountCallback(OrderCountCallback orderCountCallback){
		this.countCallback = orderCountCallback;
	}
	
	@Override
	public void setListeners() {
		listView.setNoNetClickListener(new OrderFragmentClickListener(this));
		listView.setOnPaginationListener(this);
		// These three layouts come from bindViews, which must run before this method.
		rebateLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		payLayout.setOnClickListener(this);
		// setupList hands this field to the adapter, so if setupList runs first the adapter gets
		// null until the success handler sets the listener again.
		adapterListener = new OrderPayCallback(this);
	}

	@Override
	public void loadData() {
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			// Loading is shown only here; refreshData and loadPage send the same request without
			// it and without a network check.
			listView.showLoading(true);
			listView.showNoNet(false);
			Log.d("shopCode", "shopCode = " + LoginHelper.getShopCode(getActivity()));
			ApiClient.getOrderList("1", "10",
					LoginHelper.getShopCode(getActivity()), orderStatus, this, getActivity());
		} else {
			listView.showLoading(false);
			listView.showNoNet(true);
			ToastUtil.showToast(getActivity(), getString(R.string.string_global_message_server_error));
		}
	}

	@Override
	public void releaseResources() {

	}

	@Override
	public void bindViews() {
		setupList();
		// The shortcut layouts live inside the empty view found in initViews.
		rebateLayout = (LinearLayout) emptyView.findViewById(R.id.ll_intent_rebatelist);
		shareLayout = (LinearLayout) emptyView.findViewById(R.id.ll_intent_share);
		payLayout = (LinearLayout) emptyView.findViewById(R.id.ll_intent_paydian);
	}

	private void setupList() {
		listView.setDividerHeight(0);
		orders = new ArrayList<OrderMessage>();
		orderAdapter = new OrderListAdapter(getActivity(), orders);
		orderAdapter.setListener(adapterListener);
		listView.setAdapter(orderAdapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_intent_rebatelist:// 返利
			Intent it_rebate = new Intent(getActivity(), FrameActivity.class);
			it_rebate.putExtra("order", 1);
			startActivity(it_rebate);
			break;
		case R.id.ll_intent_share:// 分享
			Intent it_share = new Intent(getActivity(), FrameActivity.class);
			it_share.putExtra("order", 2);
			startActivity(it_share);
			break;
		case R.id.ll_intent_paydian:// 结算
			Intent it_pay = new Intent(getActivity(), FrameActivity.class);
			it_pay.putExtra("order", 3);
			startActivity(it_pay);
			break;
		default:
			break;
		}
	}
	
	public void setOrderStatus(String orderStatus){
		this.orderStatus = orderStatus;
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity content) {
		super.onHttpRequestSuccess(url, content);
		if ("http://api.store.example/mob/entry/getOrderList".equals(url)) {
			if (content.code == 1) {
				listView.showNoNet(false);
				listView.showLoading(false);
				OrderListResponseEntity responseEntity = (OrderListResponseEntity) content.getResponseVo();
				// getTag must be a numeric string, or Integer.valueOf throws
				// NumberFormatException; tag 1 replaces the adapter's rows and any other value
				// appends to them.
				int tag = Integer.valueOf(responseEntity.getTag());
				List<OrderMessage> list = responseEntity.getOrderMessageList();
				List<OrderCountInfo> orderCountInfoList = responseEntity.getOrderCountInfoList();
				countCallback.onOrderCountsLoaded(orderCountInfoList);
				if (list != null && list.size() != 0) {
					emptyView.setVisibility(View.GONE);
					if (tag == 1) {
						// orderAdapter is null only if setupList has not run; the new adapter then
						// gets no action listener.
						if (orderAdapter == null) {
							orderAdapter = new OrderListAdapter(getActivity(), list);
							listView.setAdapter(orderAdapter);
						} else {
							orderAdapter.setListener(adapterListener);
							orderAdapter.setData(list);
						}

					} else {
						orderAdapter.appendData(list);
					}
					// hasNext is updated only for a non-empty page; an empty page leaves the
					// previous value and rows in place.
					listView.setHasNext(responseEntity.getHasNext());
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				// Any code other than 1 shows the server's message and the no-net view.
				ToastUtil.showToast(getActivity(), content.message);
				listView.showNoNet(true);
			}
			// finishLoading ends the refresh or page load whether the code was 1 or not.
			listView.finishLoading();
		} else if ("http://api.store.example/mob/entry/setOrderStatus".equals(url) && content.code == 1) {
			// After an order status change succeeds, the list reloads from page 1.
			loadData();
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity content) {
		super.onHttpRequestFailed(url, content);
		if ("http://api.store.example/mob/entry/getOrderList".equals(url)) {
			listView.showLoading(false);
			listView.showNoNet(true);
		}
		// Called for any failed URL, while the no-net view is shown only for the order list.
		listView.finishLoading();
	}
	@Override
	public void refreshData() {
		ApiClient.getOrderList("1", "10",
				LoginHelper.getShopCode(getActivity()), orderStatus, this, getActivity());
	}
	
	@Override
	public void loadPage(int pageIndex) {
		// pageIndex is offset by one, so pageIndex 1 requests page "2".
		ApiClient.getOrderList((pageIndex + 1) + "", "10",
				LoginHelper.getShopCode(getActivity()), orderStatus, OrderFragment.this, getActivity());
	}
	
	/**
	 * Callback given to OrderListAdapter for order actions; assigned in setListeners.
	 */
	private OrderActionListener adapterListener;
	/**
	 * Receives the per-status order counts from every successful order-list response, even when
	 * that response's order list is empty.
	 */
	public interface OrderCountCallback{
		public void onOrderCountsLoaded(List<OrderCountInfo> counts);
	}
}
