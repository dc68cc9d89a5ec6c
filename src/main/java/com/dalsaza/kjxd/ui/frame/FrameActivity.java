/*
 * Main screen hosting three bottom tabs in a FragmentTabHost. initView must run before loadData,
 * because loadData adds tabs to tabHost and inflates indicators with the inflater that initView
 * creates. loadData builds each tab, puts FrameTabClickListener on each indicator, then applies
 * push extras from the launching intent. onNewIntent later switches tabs for intents delivered to
 * the running instance.
 */
package com.dalsaza.kjxd.ui.frame;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.news.NewsFragment;
import com.dalsaza.kjxd.ui.shop.ShopFragement;
import com.dalsaza.kjxd.ui.stock.StockActivity;
import com.dalsaza.kjxd.ui.stock.goods.NewProductActivity;
import com.dalsaza.kjxd.util.ShareUtil;

/**
 * 主界面：底部标签页容器，并处理推送跳转
 */
public class FrameActivity extends BaseActivity {

	/**
	 * Package-visible so FrameTabClickListener can switch tabs.
	 */
	FragmentTabHost tabHost;

	/**
	 * The tab indices also serve as tab tags, indicator view ids and child positions in the tab
	 * widget, so they must stay 0 to TAB_COUNT-1 in build order.
	 */
	private static final int TAB_COUNT = 3;
	private static final int TAB_STOCK = 0;
	private static final int TAB_NEWS = 1;
	private static final int TAB_SHOP = 2;
	private View.OnClickListener tabClickListener = new FrameTabClickListener(this);
	private LayoutInflater inflater;
	private Intent intent;
	private String stypeCode = "";

	@Override
	public void initView() {
		setContentView(R.layout.activity_frame);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before any addTab; tab fragments are placed into the fragment_conainer
		// view.
		tabHost.setup(this, getSupportFragmentManager(), R.id.fragment_conainer);
		inflater = LayoutInflater.from(this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The empty order list's shortcuts: 1 stock, 2 news, 3 shop.
		int order = intent.getIntExtra("order", 0);
		// Zero, the default for a missing extra, keeps the current tab; for example order 3
		// selects index 2.
		if (order > 0) {
			tabHost.setCurrentTab(order - 1);
		}
		stypeCode = intent.getStringExtra("stype_code");
		// stype_code is applied after order, so it wins when both are present; values other than
		// "stock" and "news" leave the tab unchanged.
		if(!TextUtils.isEmpty(stypeCode)){
			if ("stock".equals(stypeCode)) {
				tabHost.setCurrentTab(TAB_STOCK);
			} else if ("news".equals(stypeCode)) {
				tabHost.setCurrentTab(TAB_NEWS);
			}
		}
	}

	
	@Override
	public void setupListeners() {
	}

	@Override
	public void onPrepare() {
	}
	@Override
	protected void onRelease() {
	}

	/**
	 * 创建底部标签页，然后处理推送跳转
	 */
	@Override
	public void loadData() {
		

		for (int i = 0; i < TAB_COUNT; i++) {
			Class<?> fragment = null;
			int title = 0;
			int iconId = 0;
			int color = 0;
			// The cases match TAB_STOCK, TAB_NEWS and TAB_SHOP, so every pass of the loop fills
			// the title, icon selector, background and content class.
			switch (i) {
			case TAB_STOCK:
				title = R.string.Tab_frame_stock;
				iconId = R.drawable.color_tab_one_selector;
				color = R.color.color_white;
				fragment = StockActivity.class;
				break;
			case TAB_NEWS:
				title = R.string.Tab_frame_news;
				iconId = R.drawable.color_tab_two_selector;
				color = R.color.color_white;
				fragment = NewsFragment.class;
				break;
			case TAB_SHOP:
				title = R.string.Tab_frame_shop;
				iconId = R.drawable.color_tab_three_selector;
				color = R.color.color_white;
				fragment = ShopFragement.class;
				break;
			}

			// The tag is the index as text, for example "1" for the news tab.
			TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i));
			View view = createTabView(title, iconId, color);
			// The indicator's id is its index, so FrameTabClickListener can pass v.getId()
			// straight to setCurrentTab.
			view.setId(i);
			spec.setIndicator(view);
			tabHost.addTab(spec, fragment, null);
			// getChildAt(i) finds the indicator just added only because tabs are added in index
			// order; the listener routes taps through FrameTabClickListener.
			tabHost.getTabWidget().getChildAt(i).setOnClickListener(tabClickListener);
		}
		
		// Push handling runs only after all tabs exist, because it may call setCurrentTab.
		handlePushIntent();
	}

	private void handlePushIntent() {
		// A missing push key defaults to 1, so an ordinary launch selects the stock tab.
		int pushKey = getIntent().getIntExtra("dalsaza_push_key", 1);
		String pushValue = getIntent().getStringExtra("dalsaza_push_value");
		handlePush(pushKey, pushValue, this);
	}

	/**
	 * 推送跳转逻辑处理
	 * 
	 * @param pushKey
	 * @param pushValue
	 * @param context
	 */
	private void handlePush(int pushKey, String pushValue, Context context) {
		// Keys 1 and 2 switch tabs, 3 shares pushValue as text, 4 shares it as a link, and 5 opens
		// NewProductActivity with pushValue as its search_content; any other key does nothing.
		switch (pushKey) {
		case 1: // 股票
			tabHost.setCurrentTab(TAB_STOCK);
			break;
		case 2: // 资讯
			tabHost.setCurrentTab(TAB_NEWS);
			break;
		case 3: // 文本分享
			ShareUtil.shareContent(context, "", pushValue, "", "");
			break;
		case 4: // 链接分享
			ShareUtil.shareLink(context, pushValue, "", "");
			break;
		case 5: // 商品列表
			Intent intent = new Intent(context, NewProductActivity.class);
			intent.putExtra("search_content", pushValue);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	private View createTabView(int name, int image, int color) {

		// Each indicator is inflated from tab_bottom with no parent, then given its icon, title
		// and background resource.
		View view = inflater.inflate(R.layout.tab_bottom, null);
		ImageView iv = (ImageView) view.findViewById(R.id.ivIcon);
		TextView tv = (TextView) view.findViewById(R.id.tvTitle);
		iv.setImageResource(image);
		tv.setText(name);
		view.setBackgroundResource(color);
		return view;
	}



}
