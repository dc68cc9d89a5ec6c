/*
 * Shows a list of eight help topics. Tapping one logs an analytics event, picks that topic's page
 * address and title from string resources, and opens the page through ShareUtil.openWebPage. All
 * eight views share this activity as their click listener. onClick ends with one common
 * openWebPage call, so each case only needs to fill url and title.
 */
package com.dalsaza.kjxd.ui.setting;

import android.view.View;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

/*
 * 应用介绍
 */
public class AppInstroduceActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * These are the eight topic entries; each is bound in initView and given this activity as its
	 * listener in initListener, so initView must run first.
	 */
	private TextView functionStockView;
	private TextView saleGoodsView;
	private TextView controlGoodsView;
	private TextView saleFunctionView;
	private TextView shopMiniGroupView;
	private TextView whatIsBackMoneyView;
	private TextView whatIsGoodShareView;
	private TextView howToKnowGoodsView;

	/**
	 * Set by onClick just before the page opens; they keep the values of the last tap between
	 * clicks.
	 */
	private String title;
	/**
	 * Passed as the last argument of openWebPage alongside url and title.
	 */
	private String extraText;
	private String url;


	@Override
	public void initView() {
		setContentView(R.layout.activity_appinstroduce);
		setTitleText(getResources().getString(R.string.setting_appinstroduce_tittle));

		functionStockView = (TextView) findViewById(R.id.function_stock);
		saleGoodsView = (TextView) findViewById(R.id.sale_goods);
		controlGoodsView = (TextView) findViewById(R.id.control_goods);
		saleFunctionView = (TextView) findViewById(R.id.sale_function);
		shopMiniGroupView = (TextView) findViewById(R.id.shop_mini_group);
		whatIsBackMoneyView = (TextView) findViewById(R.id.whatisbackmoney);
		whatIsGoodShareView = (TextView) findViewById(R.id.whatisgoodshare);
		howToKnowGoodsView = (TextView) findViewById(R.id.howtoknowgoodsincircle);
	}

	@Override
	public void initExtras() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

		functionStockView.setOnClickListener(this);
		saleGoodsView.setOnClickListener(this);
		controlGoodsView.setOnClickListener(this);
		saleFunctionView.setOnClickListener(this);
		shopMiniGroupView.setOnClickListener(this);
		whatIsBackMoneyView.setOnClickListener(this);
		whatIsGoodShareView.setOnClickListener(this);
		howToKnowGoodsView.setOnClickListener(this);

	}

	@Override
	public void initState() {

	}

	@Override
	public void onClick(View v) {
		// Each case pairs its own analytics event with a matching _url and title string resource;
		// adding a topic means adding a view in initView and initListener and a case here.
		switch (v.getId()) {
		case R.id.function_stock:
			MobclickAgent.onEvent(this, "1426");
			url = super.getString(R.string.function_stock_url);
			title = super.getString(R.string.function_stock);
			break;
		case R.id.sale_goods:
			MobclickAgent.onEvent(this, "1490");
			url = super.getString(R.string.sale_goods_url);
			title = super.getString(R.string.sale_goods);
			break;
		case R.id.control_goods:
			MobclickAgent.onEvent(this, "1493");
			url = super.getString(R.string.control_goods_url);
			title = super.getString(R.string.control_goods);
			break;
		case R.id.sale_function:
			MobclickAgent.onEvent(this, "1428");
			url = super.getString(R.string.sale_function_url);
			title = super.getString(R.string.sale_function);
			break;
		case R.id.shop_mini_group:
			MobclickAgent.onEvent(this, "1429");
			url = super.getString(R.string.shop_mini_group_url);
			title = super.getString(R.string.shop_mini_group);
			break;
		case R.id.whatisbackmoney:
			MobclickAgent.onEvent(this, "1430");
			url = super.getString(R.string.whatisbackmoney_url);
			title = super.getString(R.string.whatisbackmoney);
			break;
		case R.id.whatisgoodshare:
			MobclickAgent.onEvent(this, "1489");
			url = super.getString(R.string.whatisgoodshare_url);
			title = super.getString(R.string.whatisgoodshare);
			break;
		case R.id.howtoknowgoodsincircle:
			MobclickAgent.onEvent(this, "1492");
			url = super.getString(R.string.howtoknowgoodsincircle_url);
			title = super.getString(R.string.howtoknowgoodsincircle);
			break;
		}
		
		// Runs after the switch for every click and opens the page chosen by the matching case.
		ShareUtil.openWebPage(this, url,title,extraText);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page start and end calls in onResume and onPause bracket the time this screen is
		// visible for analytics.
		MobclickAgent.onPageStart("101047");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101047");
		MobclickAgent.onPause(this);
	}
}
