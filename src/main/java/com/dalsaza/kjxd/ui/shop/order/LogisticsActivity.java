/*
 * Shows the logistics track for one order, reached in one of two ways chosen by intent extras.
 * From order detail, a serialized LogisticsMessage in the intent fills the header and the list at
 * once. From the order list, only an order code arrives; the track is fetched from the server and
 * written into the same header and adapter in onHttpRequestSuccess. buildHeader assigns the header
 * text views, so it must run before any response is handled. Page start and end are reported to
 * Umeng analytics in onResume and onPause.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.LogisticsMessageAdapter;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.LogisticsMessage;
import com.dalsaza.kjxd.bean.LogisticsMessageContentInfo;
import com.dalsaza.kjxd.bean.responseentity.LogisticsMessageResponseEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息
 */
public class LogisticsActivity extends BaseActivity {

	private PaginationListView logisticsListView;
	private LogisticsMessageAdapter logisticsAdapter;
	private List<LogisticsMessageContentInfo> logisticsMessages;
	private View headerView;
	private TextView orderCodeText;
	private TextView companyNameText;
	private View emptyView;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_logistics);
		logisticsListView = (PaginationListView) findViewById(R.id.lv_logstics);
		setTitle(R.string.logistics_detail);
		setLeftButtonIcon(R.drawable.icon_base_return);
		logisticsListView.configure(false, false);
		emptyView = findViewById(R.id.view_no_logisticsmessage);
		
		// Each extra, when present, carries its own key name as its value; if both are set, the
		// detail extra is checked first.
		String fromOrderDetail = getIntent().getStringExtra("fromOrderdetail");
		String fromOrderList = getIntent().getStringExtra("fromOrderList");
		
		// The adapter wraps this list, so the order-detail path can add rows to it and then call
		// notifyDataSetChanged.
		logisticsMessages = new ArrayList<LogisticsMessageContentInfo>();
		logisticsAdapter = new LogisticsMessageAdapter(getApplicationContext(), logisticsMessages);
		logisticsListView.setAdapter(logisticsAdapter);
		
		// If neither extra matches, no header is built, no request is sent and the empty view
		// keeps its layout visibility.
		if ("fromOrderdetail".equals(fromOrderDetail)) {
			// 从订单详情跳转过来的
			logisticsListView.addHeaderView(buildHeader(fromOrderDetail));
		} else if ("fromOrderList".equals(fromOrderList )) {
			// 从订单列表跳转过来的
			logisticsListView.addHeaderView(buildHeader(fromOrderList));
		}
	}

	@Override
	public void setListeners() {

	}

	@Override
	public void loadData() {
	}

	@Override
	public void releaseResources() {

	}

    /**去除分隔线*/
    @Override
    public void setupViews(){
        logisticsListView.setDividerHeight(0);
    }     
	
	private View buildHeader(String fromOrderType) {
		// The header view and its two text views are kept in fields because the server response
		// later writes into them.
		headerView = View.inflate(this, R.layout.item_logistics_head, null);
		orderCodeText = (TextView) headerView.findViewById(R.id.tv_logisticshead_logisticscode);
		companyNameText = (TextView) headerView.findViewById(R.id.tv_logisticshead_logisticscompanyname);

		if ("fromOrderdetail".equals(fromOrderType)) {
			// 从订单详情跳转而来的
			LogisticsMessage logisticsMessage = (LogisticsMessage) getIntent().getSerializableExtra(
					"logisticMessage");
			// A null message leaves the header texts blank and the empty view as laid out.
			if (logisticsMessage != null) {
				orderCodeText.setText(getApplicationContext().getResources().getString(
						R.string.logsitics_ordernum)
						+ logisticsMessage.getLogisticsCode());
				companyNameText.setText(logisticsMessage.getLogisticsCompanyName());
				if (logisticsMessage.getLogisticsMessageContentInfoList() != null
						&& logisticsMessage.getLogisticsMessageContentInfoList().size() > 0) {
					logisticsMessages.addAll(logisticsMessage.getLogisticsMessageContentInfoList());
					logisticsAdapter.notifyDataSetChanged();
					emptyView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}
			}
		} else if ("fromOrderList".equals(fromOrderType)) {
			// 从订单列表过来的
			emptyView.setVisibility(View.GONE);
			// The request is sent only after orderCodeText and companyNameText are assigned, so
			// the success handler can fill them; the empty view stays hidden until a response
			// shows the track is empty.
			String orderCode = getIntent().getStringExtra("orderCode"); 
			ApiClient.getLogisticsMessage(getApplicationContext(), this, orderCode,
					LoginHelper.getShopCode(getApplicationContext()));
		}

		return headerView;
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		super.onHttpRequestSuccess(url, entity);
		// 物流信息
		if ("http://api.store.example/mob/entry/getLogisticsMessage".equals(url) && entity.code == 1) {
			// Reached only for a successful getLogisticsMessage response; other URLs and codes are
			// ignored here.
			LogisticsMessageResponseEntity responseEntity = (LogisticsMessageResponseEntity) entity.getResponseVo();
			companyNameText.setText(responseEntity.getLogisticsCompanyName());
			orderCodeText.setText(getApplicationContext().getResources().getString(R.string.logsitics_ordernum)
					+ responseEntity.getLogisticsCode());
			// The field now points at the response list; the adapter gets it through
			// setData. An empty or null list only shows the empty view and keeps the
			// adapter's old rows.
			logisticsMessages = responseEntity.getLogisticsMessageContentInfoList();
			if(logisticsMessages == null ||logisticsMessages.size() == 0){
				emptyView.setVisibility(View.VISIBLE);
			}else{
				logisticsAdapter.setData(logisticsMessages);
				logisticsAdapter.notifyDataSetChanged();
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each onPageStart here is paired with an onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("1044");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1044");
		MobclickAgent.onPause(getApplicationContext());
	}

}
