/*
 * Lists orders with status "6" ten at a time and lets the shop act on each one through dialogs.
 * loadData requests the balance and the first page. onHttpRequestSuccess tells responses apart by
 * endpoint: list pages fill or extend the ReturnListAdapter, status changes close the dialog and
 * reload page one, and the balance is kept for the refund dialog. OrderReturnDialogCallback and
 * its listeners share this activity's dialog, selectAddressView, address codes and balance. The
 * address picker's result comes back through onActivityResult with request code 100.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.ReturnListAdapter;
import com.dalsaza.kjxd.bean.Address;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.BalanceResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.OrderListResponseEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.view.RefundDialog;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.address.AddressManager;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

/**
 * 订单退货
 */
public class OrderReturnActivity extends BaseActivity implements PaginationListView.OnPaginationListener {
	private PaginationListView listView;
	private ReturnListAdapter adapter;
	private ReturnListAdapter.ReturnActionListener adapterCallback;
	/**
	 * The current dialog; showDialog replaces it each time, and the button listeners and the
	 * status response dismiss it through this field.
	 */
	RefundDialog dialog;
	/**
	 * Set when the refund dialog is built; onActivityResult writes the picked address into it.
	 */
	TextView selectAddressView;
	String extraCode;
	Address address;
	/**
	 * addressCode starts from the stored address. newAddressCode holds the last picker result, and
	 * AddressSelectListener copies it into addressCode.
	 */
	String addressCode;
	String newAddressCode;
	/**
	 * Set only by a successful getBalance response; until then it is null and is formatted as such
	 * into the refund dialog.
	 */
	String balance;
	@Override
	public void initView() {
		setContentView(R.layout.activity_order_return);
		setTitle(R.string.orderreturn_title);
		setLeftButtonIcon(R.drawable.icon_base_return);
		
		listView = (PaginationListView) findViewById(R.id.plv_orderreturn_view);
		listView.setShowEmptyView(true);
		
		/*确认地址*/
		String addressCode = AddressManager.getAddress(getApplicationContext()).getAddressCode();
		if (addressCode != null) {
			this.addressCode = addressCode;
		}
		
		listView.setEmptyRes(R.drawable.icon_service_noapplication, R.drawable.font_service_noapplication);
		
	}

	@Override
	public void initListener() {
		listView.setNoNetClickListener(new OrderReturnClickListener(this));
		listView.setOnPaginationListener(this);
	}

	@Override
	public void loadData() {
		// The balance request goes out before the network check, so it is sent even when the list
		// shows the no-network view.
		ApiClient.getBalance(getApplicationContext(), this);

		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			listView.showLoading(true);
			// Page "1", ten per page, status "6"; refreshData and loadPage send the same request
			// for other pages.
			ApiClient.getOrderList("1", "10", LoginHelper.getShopCode(OrderReturnActivity.this),
					"6", this, getApplicationContext());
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
		// The adapter picks this callback up when the first page creates it, so initWidgets must
		// run before that response arrives.
		adapterCallback = new OrderReturnDialogCallback(this);
	}

	/**
	 * Builds and configures the dialog but does not show it; callers set its buttons and listeners
	 * first and then call show.
	 */
	final void showDialog(View view, String title, boolean showTitle) {
		dialog = new RefundDialog(this);
		dialog.setContentLayout(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitleText(title).setTitleVisible(showTitle).setDimAmount(0.3F);
	}

	@Override
	public void onHttpRequestSuccess(String serverUrl, HttpContextEntity entity) {
		super.onHttpRequestSuccess(serverUrl, entity);
		if ("http://api.store.example/mob/entry/getOrderList".equals(serverUrl)) {
			if (entity.code == 1) {
				listView.showLoading(false);
				listView.showNoNet(false);
				OrderListResponseEntity response = (OrderListResponseEntity) entity.getResponseVo();
				// The tag is the page number the server echoes. Page 1 creates the adapter on
				// first load or replaces its data. Any other page appends, which needs the adapter
				// that page 1 created. Example: loadPage(1) requests "2", and tag 2 appends.
				if (Integer.valueOf(response.getTag()) == 1) {
					if (adapter == null) {
						adapter = new ReturnListAdapter(OrderReturnActivity.this, response
								.getOrderMessageList());
						adapter.setListener(adapterCallback);
						listView.setAdapter(adapter);
					} else {
						adapter.setData(response.getOrderMessageList());
					}
				} else {
					adapter.appendData(response.getOrderMessageList());
				}

				// hasNext decides whether the list will ask loadPage for another page.
				listView.setHasNext(response.getHasNext());
			} else {
				listView.showNoNet(true);
			}
			// finishLoading runs whether the code was 1 or not, ending the list's loading state
			// either way.
			listView.finishLoading();
		}// 处理订单状态
		 else if ("http://api.store.example/mob/entry/setOrderStatus".equals(serverUrl)) {
			// A successful status change shows the server's message, closes the open dialog and
			// reloads page one so the list reflects the change.
			if (entity.code == 1) {
				String orderType = entity.getResponseVo().getResultMessage();
				ToastUtil.showToast(getApplicationContext(), orderType);
				if (dialog != null) {
					dialog.dismiss();
				}
				refreshData();
			}

		}//获取余额
		else if ("http://api.store.example/mob/entry/getBalance".equals(serverUrl)) {
			if (entity.code == 1) {
				BalanceResponseEntity responseEntity = (BalanceResponseEntity) entity.getResponseVo();
				balance = responseEntity.getBalance();
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String serverUrl, HttpContextEntity entity) {
		super.onHttpRequestFailed(serverUrl, entity);
		if ("http://api.store.example/mob/entry/getOrderList".equals(serverUrl)) {
			listView.showLoading(false);
			listView.showNoNet(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100, from AddressSelectListener, is handled. A non-OK result leaves
		// the address unchanged.
		switch (requestCode) {
			case 100:
				if (resultCode == RESULT_OK) {
					address = (Address) data.getSerializableExtra("returnAddress");
					// The parts are joined with no separator, such as province, city, area and
					// detail run together.
					String returnAddress = address.getProvinceName() + address.getCityName() + address.getAreaName()
							+ address.getAddress();
					selectAddressView.setText(returnAddress);
					newAddressCode = address.getAddressCode();
				}
		}

	}

	@Override
	public void refreshData() {
		ApiClient.getOrderList("1", "10", LoginHelper.getShopCode(getApplicationContext()),
				"6", this, getApplicationContext());
		MobclickAgent.onEvent(getApplicationContext(), "1388");
	}

	@Override
	public void loadPage(int index) {
		// The list index counts from zero while server pages count from one, so index 1 requests
		// page "2".
		ApiClient.getOrderList(String.valueOf(index + 1), "10",
				LoginHelper.getShopCode(getApplicationContext()), "6", this,
				getApplicationContext());
		MobclickAgent.onEvent(getApplicationContext(), "1389");

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("1041");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1041");
		MobclickAgent.onPause(getApplicationContext());

	}
}
