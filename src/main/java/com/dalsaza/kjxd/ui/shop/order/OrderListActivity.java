/*
 * Hosts the order list screen: five OrderFragment pages in a ViewPager with a PagerSlidingTabStrip
 * for their titles. initView finds the pager and strip. initWidgets uses both of them, so it needs
 * initView to have run first. initWidgets builds the fragments with statuses "1" to "5" and gives
 * each an OrderCountListener that rewrites the tab counts. The right title button opens
 * OrderReturnActivity, and resume and pause bracket analytics page timing.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.OrderPagerAdapter;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.view.PagerSlidingTabStrip;
import com.dalsaza.kjxd.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderListActivity extends BaseActivity {
	/**
	 * Package-private so that OrderCountListener can reach the tab views inside the strip.
	 */
	PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private OrderPagerAdapter pagerAdapter;
	
	/**
	 * Last count and type written by OrderCountListener; both start empty until a fragment reports
	 * counts.
	 */
	String orderCount = "";
	String orderType = "";
	@Override
	public void initView() {
		setContentView(R.layout.activity_orderlist);
		setTitleText(getResources().getString(R.string.orderlist_dealorderlist_tittle));
		setRightButtonText(getResources().getString(R.string.orderlist_orderstatus_service));
		setLeftButtonIcon(R.drawable.icon_base_return);
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.viewpage_head);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		tabStrip.setShouldExpand(true);
		tabStrip.setIndicatorColor(getApplicationContext().getResources().getColor(
				R.color.color_orderdetail_logisticstrack));
		// A limit of five covers all pages, so no fragment is destroyed when switching tabs and
		// each keeps its loaded list.
		viewPager.setOffscreenPageLimit(5);
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void loadData() {
		
	}

	@Override
	public void initOther() {
	}

	@Override
	protected void onRightButtonClick(View view) {
		startActivity(new Intent(this, OrderReturnActivity.class));
	}

	@Override
	protected void onLeftButtonClick(View v) {
		super.onLeftButtonClick(v);
		MobclickAgent.onEvent(getApplicationContext(), "1379");
		// After the analytics event, the back navigation itself is left to ShareUtil.handleBack.
		ShareUtil.handleBack((Context) this);
	}

	@Override
	public void initWidgets() {

		// Page i gets status i+1 and the title orderName[i] + "/0". For example, i=0 gets status
		// "1" and "name/0". The string array needs at least five entries or the loop throws
		// ArrayIndexOutOfBoundsException.
		List<PagerTab> tabs = new ArrayList<PagerTab>();
		OrderFragment[] fragmentViews = new OrderFragment[5];
		String[] orderName = getResources().getStringArray(R.array.orderitemtittlename);
		for (int i = 0; i < fragmentViews.length; i++) {
			fragmentViews[i] = new OrderFragment();
			fragmentViews[i].setOrderStatus((i + 1) + "");
			tabs.add(new PagerTab(orderName[i] + "/" + "0", fragmentViews[i]));
			fragmentViews[i].setCountCallback(new OrderCountListener(this));
		}
		
		pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), tabs);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("1040");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1040");
		MobclickAgent.onPause(getApplicationContext());

	}

}
