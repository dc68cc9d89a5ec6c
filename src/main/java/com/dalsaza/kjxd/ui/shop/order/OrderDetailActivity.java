/*
 * Shows one order's detail. loadData requests the order by the code taken from the intent.
 * onHttpRequestSuccess builds a header with status, amounts, buyer and latest logistics entry, and
 * a footer with buyer note, order code and time, around a list of the ordered products. Tapping
 * the header's logistics row opens LogisticsActivity with the stored LogisticsMessage, and tapping
 * a product row shares that product through ShareUtil. The header and footer are built only when
 * the response has at least one product.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.OrderProductAdapter;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.LogisticsMessage;
import com.dalsaza.kjxd.bean.ProductInfo;
import com.dalsaza.kjxd.bean.responseentity.OrderDetailResponseEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.view.logistics.AutoPhoneTextView;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.ShareUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 描述：订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private OrderProductAdapter productAdapter;
	private ListView orderListView;//商品展示
	private LogisticsMessage logisticsMessage;//物流消息
	private String orderCode;//订单号
	/**
	 * Used for resources in setBuyerTypeIcon; it is the activity itself.
	 */
	private Context context =this;
	private View logisticsItemView;//最新物流信息
	private List<ProductInfo> productList;//商品展示

	@Override
	public void initViews() {
		setContentView(R.layout.activity_orderdetail);
		super.initTitleBar();
		setTitleText(getString(R.string.orderlist_orderdetail_tittle));
		setLeftButtonIcon(R.drawable.icon_base_return);
		orderListView = (ListView) findViewById(R.id.lv_orderdetail);
		// Read once here; loadData, and onRetry through it, send this code with every request.
		orderCode = getIntent().getStringExtra("orderCode");
	}

	@Override
	public void loadData() {
		// Without a network, no request is made; the net-error view and a toast are shown instead.
		if (NetworkUtil.isNetworkAvailable(this)) {
			showNetError(false);
			showLoading(true);
			ApiClient.getOrderDetail(orderCode, LoginHelper.getShopCode(getApplicationContext()), this,
					getApplicationContext());
		} else {
			showNetError(true);
			ToastUtil.showToast(this, getString(R.string.string_global_message_server_error));
		}
	}

	@Override
	public void setupViews() {
	}

	@Override
	public void setListeners() {
		orderListView.setOnItemClickListener(this);
	}

	@Override
	public void releaseResources() {

	}

	/**返回表头**/
	private View createHeaderView(OrderDetailResponseEntity data) {
		View headView = View.inflate(this, R.layout.item_orderdetail_head, null);

		/** 最新消息 **/
		logisticsItemView = headView.findViewById(R.id.order_logistics_item);
		// The click is handled in onClick by this view's id and opens LogisticsActivity.
		logisticsItemView.setOnClickListener(this);

		if (data != null) {
			// Sets the same field the success handler has already assigned from this response.
			logisticsMessage = data.getLogisticsMessage();
			TextView orderStatusTv = (TextView) headView.findViewById(R.id.tv_orderdetail_orderstatus);
			String orderStatus = data.getOrderStatus();
			// Status codes 1 to 6 map to fixed labels, and codes 1 to 5 also log an Umeng event;
			// any other value keeps the layout's default text.
			if ("1".equals(orderStatus)) {
				MobclickAgent.onEvent(getApplicationContext(), "1358");
				orderStatusTv.setText("待发货");
			} else if ("2".equals(orderStatus)) {
				MobclickAgent.onEvent(getApplicationContext(), "1362");
				orderStatusTv.setText("待付款");
			} else if ("3".equals(orderStatus)) {
				MobclickAgent.onEvent(getApplicationContext(), "1364");
				orderStatusTv.setText("已发货");
			} else if ("4".equals(orderStatus)) {
				MobclickAgent.onEvent(getApplicationContext(), "1369");
				orderStatusTv.setText("交易成功");
			} else if ("5".equals(orderStatus)) {
				MobclickAgent.onEvent(getApplicationContext(), "1374");
				orderStatusTv.setText("已关闭");
			} else if ("6".equals(orderStatus)) {
				orderStatusTv.setText("申请售后");
			}
			((TextView) headView.findViewById(R.id.tv_orderdetail_money)).setText("￥" + data.getOrderMoney());
			((TextView) headView.findViewById(R.id.tv_orderdetail_expectreturn)).setText("￥"
					+ data.getExpectedReturn());
			TextView buyName = ((TextView) headView.findViewById(R.id.tv_orderdetail_buyername));
			buyName.setText(data.getBuyerName());
			// Adds the head icon on the left and a badge chosen by buyer depth on the right.
			setBuyerTypeIcon(buyName, data.getBuyerDeep());
			((AutoPhoneTextView) headView.findViewById(R.id.tv_orderdetail_buyerphone)).setText(data
					.getBuyerPhoneNum());
			((TextView) headView.findViewById(R.id.tv_orderdetail_address)).setText(data.getBuyerAddress());

			// This local shares the field's name, which is why the field is read as
			// this.logisticsMessage below.
			AutoPhoneTextView logisticsMessage = (AutoPhoneTextView) logisticsItemView
					.findViewById(R.id.tv_logisticslook_detail);
			TextView logisticsTime = (TextView) logisticsItemView.findViewById(R.id.tv_logisticslook_time);

			// An order not yet shipped may have no logistics message, or one without content.
			if (this.logisticsMessage == null || this.logisticsMessage.getLogisticsMessageContentInfoList() == null
					|| this.logisticsMessage.getLogisticsMessageContentInfoList().size() == 0) {
				logisticsTime.setVisibility(View.GONE);
				logisticsMessage.setText("暂无物流信息");
			} else {
				logisticsTime.setVisibility(View.VISIBLE);
				// Shows the track text and update time of the list's first entry.
				logisticsMessage
						.setText(this.logisticsMessage.getLogisticsMessageContentInfoList().get(0).getLogisticsTrack());

				logisticsTime.setText(this.logisticsMessage.getLogisticsMessageContentInfoList().get(0)
						.getLogisticsTrackUpdateTime());
			}

		}
		return headView;
	}

	// 添加底部view
	private View createFooterView(OrderDetailResponseEntity data) {
		// Unlike createHeaderView, this reads data without a null check; its only caller passes a
		// response it has already dereferenced.
		View footView = View.inflate(this, R.layout.item_orderdetail_foot, null);
		TextView buyerWorld = (TextView) footView.findViewById(R.id.tv_buyer_word);
		TextView ordercode = (TextView) footView.findViewById(R.id.tv_orderdetail_footview_ordercode);
		TextView orderTime = (TextView) footView.findViewById(R.id.tv_orderdetail_footview_undertime);
		buyerWorld.setText(data.getBuyerWords());
		ordercode.setText("订单号：    " + data.getOrderCode());
		orderTime.setText("下单时间：" + data.getOrderTime());
		return footView;
	}

	// 设置买家类型
	private void setBuyerTypeIcon(TextView tv, String buyerDeep) {
		Drawable headIcon = context.getResources().getDrawable(R.drawable.icon_headpic);
		// Bounds must be set here because setCompoundDrawables draws each drawable with its
		// current bounds.
		headIcon.setBounds(0, 0, headIcon.getMinimumWidth(), headIcon.getMinimumHeight());
		// buyerDeep values 1, 2 and 3 pick a badge; any other value leaves the text view's
		// compound drawables unchanged, so the head icon is not shown either.
		if ("1".equals(buyerDeep)) {
			Drawable first = context.getResources().getDrawable(R.drawable.icon_firstfriend);
			// A top bound of 2 moves the badge 2 pixels down and makes it 2 pixels shorter; with a
			// minimum height of 20, it is drawn from y 2 to y 20.
			first.setBounds(0, 2, first.getMinimumWidth(), first.getMinimumHeight());
			tv.setCompoundDrawables(headIcon, null, first, null);
		} else if ("2".equals(buyerDeep)) {
			Drawable second = context.getResources().getDrawable(R.drawable.icon_secondfriend);
			second.setBounds(0, 2, second.getMinimumWidth(), second.getMinimumHeight());
			tv.setCompoundDrawables(headIcon, null, second, null);
		} else if ("3".equals(buyerDeep)) {
			Drawable none = context.getResources().getDrawable(R.drawable.icon_nonfriend);
			none.setBounds(0, 2, none.getMinimumWidth(), none.getMinimumHeight());
			tv.setCompoundDrawables(headIcon, null, none, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_logistics_item:
			Intent intent = new Intent();
			// The field is null when the order has no logistics message; LogisticsActivity then
			// leaves its header texts blank.
			intent.putExtra("logisticMessage", logisticsMessage);
			intent.putExtra("fromOrderdetail", "fromOrderdetail");
			intent.setClass(this, LogisticsActivity.class);
			startActivity(intent);
			MobclickAgent.onEvent(getApplicationContext(), "1380");
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onRetry() {
		super.onRetry();
		loadData();
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity content) {
		super.onHttpRequestSuccess(url, content);
		// Only code 1 for getOrderDetail is handled, and only then is the loading view hidden.
		if ("http://api.store.example/mob/entry/getOrderDetail".equals(url) && content.code == 1) {
			showLoading(false);
			OrderDetailResponseEntity response = (OrderDetailResponseEntity) content.getResponseVo();
			logisticsMessage = response.getLogisticsMessage();
			productList = response.getProductInfoList();
			//填充订单详情
			if (productList != null && productList.size() > 0 ) {
				// Header and footer are added before setAdapter, which ListView requires on older
				// Android versions.
				orderListView.addHeaderView(createHeaderView(response));
				orderListView.addFooterView(createFooterView(response));
				productAdapter = new OrderProductAdapter(getApplicationContext(), productList);
				orderListView.setAdapter(productAdapter);
			} 
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity content) {
		super.onHttpRequestFailed(url, content);
		// Any failed request, whatever its URL, shows the net-error view; onRetry reloads through
		// loadData.
		showNetError(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("1043");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1043");
		MobclickAgent.onPause(getApplicationContext());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// 排除表头和底部view
		if(position>0 &&position<orderListView.getCount()-1){
			MobclickAgent.onEvent(getApplicationContext(), "1383");
			ProductInfo productInfo = productList.get(position - 1);
			String goodsCode = productInfo.getGoodsCode();
			String goodsUrl = productInfo.getGoodsDetailUrl();
			// A non-empty detail URL gets show=app appended as an extra query parameter before
			// sharing.
			if (!"".equals(goodsUrl)) {
				goodsUrl = goodsUrl + "&show=app";
			}
			String goodsTitle = productInfo.getProductName();
			ShareUtil.shareProduct(getApplicationContext(), goodsCode, goodsUrl, goodsTitle, "2");
		}
	}
}
