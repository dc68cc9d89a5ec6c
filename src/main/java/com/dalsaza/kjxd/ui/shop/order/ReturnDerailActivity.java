/*
 * Shows the return records of one order, named by the "returnOrderCode" intent extra, in a list
 * paged ten at a time. loadData checks the network and requests page one, loadPage asks for later
 * pages, and refreshData asks for page one again. Each getOrderReturn response comes back through
 * onHttpRequestSuccess or onHttpRequestFailed, which fill the RefundListAdapter and set the list's
 * loading, no-network and has-next state. initView must run first because it finds the list and
 * reads the order code.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.util.Log;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.RefundListAdapter;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.RefundsReturnOrder;
import com.dalsaza.kjxd.bean.responseentity.OrderReturnResponseEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 退货详情
 */
public class ReturnDerailActivity extends BaseActivity implements PaginationListView.OnPaginationListener {

	private PaginationListView listView;
	private RefundListAdapter adapter;
	/**
	 * Null when the extra is missing; it is passed unchanged into every request.
	 */
	private String orderCode;

	@Override
	public void initView() {
		setContentView(R.layout.activity_returndetail);
		setLeftButtonIcon(R.drawable.icon_base_return);
		setTitle(R.string.order_retundetail);

		listView = (PaginationListView) findViewById(R.id.plv_returndetail);
		orderCode = getIntent().getStringExtra("returnOrderCode");
		listView.setEmptyRes(R.drawable.icon_service_noapplication, R.drawable.font_service_noapplication);
	}

	@Override
	public void initListener() {
		listView.setOnPaginationListener(this);
		// The no-network view reruns loadData on click.
		listView.setNoNetClickListener(new ReturnDetailRetryListener(this));
	}

	@Override
	public void loadData() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			listView.showLoading(true);
			listView.showNoNet(false);
			// The activity serves as both the context and the receiver of the response.
			ApiClient.getOrderReturn(orderCode, "1", "10", LoginHelper.getShopCode(getApplicationContext()),
					this, this);
		} else {
			listView.showLoading(false);
			listView.showNoNet(true);
			ToastUtil.showToast(getApplicationContext(), getString(R.string.string_global_message_server_error));
		}
	}

	@Override
	public void initOther() {

	}

	@Override
	public void initWidgets() {
		listView.setDividerHeight(0);

	}

	@Override
	public void onHttpRequestSuccess(String serverUrl, HttpContextEntity entity) {
		super.onHttpRequestSuccess(serverUrl, entity);
		if ("http://api.store.example/mob/entry/getOrderReturn".equals(serverUrl)) {
			if (entity.code == 1) {
				listView.showNoNet(false);
				listView.showLoading(false);
				OrderReturnResponseEntity response = (OrderReturnResponseEntity) entity.getResponseVo();
				// The tag is the page number echoed by the server. Page 1 creates the adapter or
				// replaces its data, and any other page appends to the existing adapter. For
				// example, loadPage(2) asks for "3", and tag 3 appends.
				int index = Integer.valueOf(response.getTag());
				List<RefundsReturnOrder> list = response.getRefundsReturnOrderMessageInfoList();

				if (index == 1) {
					if (adapter == null) {
						adapter = new RefundListAdapter(ReturnDerailActivity.this, list);
						listView.setAdapter(adapter);
					} else {
						adapter.setData(list);
					}
				} else {
					adapter.appendData(list);
				}
				listView.setHasNext(response.getHasNext());
			} else {
				// On a code other than 1, the server message is shown and hasNext is set true,
				// which leaves paging enabled.
				ToastUtil.showToast(getApplicationContext(), entity.message);
				listView.setHasNext(true);
			}
			// Runs for both codes so the list always leaves its loading state after a response.
			listView.finishLoading();
		}
	}

	@Override
	public void onHttpRequestFailed(String serverUrl, HttpContextEntity entity) {
		super.onHttpRequestFailed(serverUrl, entity);
		if ("http://api.store.example/mob/entry/getOrderReturn".equals(serverUrl)) {
			listView.showNoNet(true);
			listView.showLoading(false);
			// A failed request shows the no-network view, whose click retries through loadData.
			ToastUtil.showToast(getApplicationContext(), entity.message);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("1042");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1042");
		MobclickAgent.onPause(getApplicationContext());

	}

	@Override
	public void loadPage(int index) {
		// Zero-based list index to one-based server page: index 0 requests "1".
		ApiClient.getOrderReturn(orderCode, String.valueOf(index + 1), "10",
				LoginHelper.getShopCode(getApplicationContext()), this, getApplicationContext());
	}

	@Override
	public void refreshData() {
		Log.d("tag", "orderCode =" + orderCode);
		ApiClient.getOrderReturn(orderCode, "1", "10", LoginHelper.getShopCode(getApplicationContext()), this,
				getApplicationContext());
	}
}
