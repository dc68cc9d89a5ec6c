/*
 * Shows the shop's messages in a list filled by one request for the logged-in shop code. loadData
 * and pull-to-refresh, through MessagePaginationListener, both call requestMessages.
 * onHttpRequestSuccess then passes the returned list to the adapter and switches between the list
 * and the empty layout.
 */
package com.dalsaza.kjxd.ui.shop.msg;

import android.view.View;
import android.widget.LinearLayout;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.MessageAdapter;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.MessageEntity;
import com.dalsaza.kjxd.bean.responseentity.ShopMessageEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：消息中心
 */
public class MessageActivty extends BaseActivity  {

	private PaginationListView messageListView;
	private MessageAdapter messageAdapter;
	private List<MessageEntity> messages;
	private LinearLayout noGoodsLayout;
	/**
	 * Holds this activity so that a refresh can call back into requestMessages.
	 */
	private PaginationListView.OnPaginationListener paginationListener = new MessagePaginationListener(this);

	@Override
	public void initViews() {
		setContentView(R.layout.activity_message);
		messageListView = (PaginationListView) findViewById(R.id.listview_message);
		
		messages = new ArrayList<MessageEntity>();
		messageListView.configure(true, false);
		messageAdapter = new MessageAdapter(this, messages);
		messageListView.getListView().setDivider(null);
		
		noGoodsLayout = (LinearLayout) findViewById(R.id.ll_no_goods);
	}

	@Override
	public void setListeners() {
		messageListView.setOnPaginationListener(paginationListener );
	}

	@Override
	public void loadData() {
		requestMessages();
	}

	@Override
	public void releaseResources() {

	}
	
	@Override
	public void setupViews() {
		getTitleBar().setVisibility(View.VISIBLE);
		setTitle(R.string.shop_message);

		// The adapter attached to the list is built here with no rows; rows arrive only through
		// setData when a response succeeds.
		messageAdapter = new MessageAdapter(this, null);
		messageListView.setAdapter(messageAdapter);
	}

	/**
	 * Package-private so MessagePaginationListener can send the request again; the activity itself
	 * is passed as the response callback.
	 */
	final void requestMessages() {
		ApiClient.getShopMessage(LoginHelper.getShopCode(this), this, this);
	}

	@Override
	public void onHttpRequestBegin(String url) {

	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity content) {
		super.onHttpRequestSuccess(url, content);
	
		int code = content.code;
		
		// Only code 1 is treated as success; any other code shows the response's result message as
		// a toast.
		if (code == 1 || code == 1) {
			ShopMessageEntity response = (ShopMessageEntity) content.getResponseVo();
			if (response != null) {
				// An empty message list swaps the list view for the empty layout; the adapter
				// still receives the empty list below.
				if(response.getMessage().size() ==0){
					noGoodsLayout.setVisibility(View.VISIBLE);
					messageListView.setVisibility(View.GONE);
				}else{
					noGoodsLayout.setVisibility(View.GONE);
					messageListView.setVisibility(View.VISIBLE);
				}
				//更新消息列表
				messageAdapter.setData(response.getMessage());
				// finishLoading runs only on success with a non-null response body.
				messageListView.finishLoading();
			}
		} else {
			ToastUtil.showToast(this, content.getResponseVo().getResultMessage());
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity content) {
		super.onHttpRequestFailed(url, content);
	}

}
