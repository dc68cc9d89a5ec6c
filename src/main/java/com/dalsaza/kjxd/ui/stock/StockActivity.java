/*
 * A BaseFragment that fills one paginated list. A header holds the banners and grids of
 * recommended brands and hot topics, and the list rows are supply goods. loadData fires four
 * requests at once. Every reply lands in onHttpRequestSuccess and is routed by its response type
 * to the matching adapter or the banner area. Goods come 10 per page, and brand taps, the
 * catalogue entry and the search box all open the product search screen with a keyword.
 */
package com.dalsaza.kjxd.ui.stock;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.HomeListAdapter;
import com.dalsaza.kjxd.bean.BrandArrayEntity;
import com.dalsaza.kjxd.bean.GoodsArrayEntity;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.TopicArrayEntity;
import com.dalsaza.kjxd.bean.responseentity.BannerResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.BrandRecommendResponseListEntity;
import com.dalsaza.kjxd.bean.responseentity.HomeListResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.TopicHotListResponseEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseFragment;
import com.dalsaza.kjxd.ui.stock.goods.GoodsDetailActivity;
import com.dalsaza.kjxd.ui.stock.goods.NewProductActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.ui.view.scroll.ScrollGridView;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

/**
 * The stock tab: banners, recommended brands, hot topics and the supply goods, with a search box
 * and the catalogue's entry.
 */
public class StockActivity extends BaseFragment implements PaginationListView.OnPaginationListener,
		AdapterView.OnItemClickListener, View.OnClickListener, TextView.OnEditorActionListener {

	private PaginationListView listView;
	/**
	 * Kept so the adapters, listeners and banner code can reach the header's grids and banner box
	 * later.
	 */
	private View header;
	private HomeListAdapter<GoodsArrayEntity> goodsAdapter;
	private HomeListAdapter<BrandArrayEntity> brandAdapter;
	private HomeListAdapter<TopicArrayEntity> topicAdapter;

	@Override
	public void initViews() {
		setContentLayout(R.layout.fragment_stock);
		listView = (PaginationListView) findView(R.id.plv_stock);
		header = LayoutInflater.from(getActivity()).inflate(R.layout.view_stock_header, null);
		listView.addHeaderView(header);
	}

	@Override
	public void initAdapter() {
		goodsAdapter = new HomeListAdapter<GoodsArrayEntity>(getActivity(), 2, null);
		brandAdapter = new HomeListAdapter<BrandArrayEntity>(getActivity(), 0, null);
		topicAdapter = new HomeListAdapter<TopicArrayEntity>(getActivity(), 1, null);
		listView.setAdapter(goodsAdapter);
		((ScrollGridView) header.findViewById(R.id.sgv_brand)).setAdapter(brandAdapter);
		((ScrollGridView) header.findViewById(R.id.sgv_topic)).setAdapter(topicAdapter);
	}

	@Override
	public void setListeners() {
		listView.setOnPaginationListener(this);
		listView.setOnItemClickListener(this);
		((ScrollGridView) header.findViewById(R.id.sgv_brand)).setOnItemClickListener(this);
		// The catalogue entry is the only view that uses onClick, so onClick does not check which
		// view was tapped.
		header.findViewById(R.id.tv_stock_catalogue).setOnClickListener(this);
		((EditText) findView(R.id.et_stock_search)).setOnEditorActionListener(this);
	}

	@Override
	public void loadData() {
		ApiClient.getBanner(this, getActivity(), true);
		// Brands and topics load page 1 of 10 once; only the goods list pages.
		ApiClient.getBrandRecommendList("1", "10", this, getActivity());
		ApiClient.getTopicHotList(this, "1", "10", getActivity());
		// Goods load through refreshData, so the first load and any later refresh send the same
		// page-1 request.
		refreshData();
	}

	@Override
	public void refreshData() {
		// The reply's tag decides below whether its goods replace the list or extend it.
		ApiClient.getHomeList(getActivity(), this, LoginHelper.getShopCode(getActivity()), "1", "10", true);
	}

	@Override
	public void loadPage(int page) {
		// The listener's page is sent plus one; for example, page 1 asks the server for page 2.
		ApiClient.getHomeList(getActivity(), this, LoginHelper.getShopCode(getActivity()), String.valueOf(page + 1), "10", false);
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		// Replies can arrive after the view is destroyed; this check stops the adapters and header
		// from being touched then.
		if (getView() == null) {
			return;
		}
		// Any code other than 1 only shows the server's message, whatever request the reply
		// answers.
		if (entity.code != 1) {
			ToastUtil.showToast(getActivity(), entity.message);
		} else if (entity.responseVo instanceof HomeListResponseEntity) {
			HomeListResponseEntity page = (HomeListResponseEntity) entity.responseVo;
			// A reply tagged 1 replaces the rows. Any other reply adds its up to 10 rows to the
			// end.
			if ("1".equals(page.getTag())) {
				goodsAdapter.setData(page.getGoods());
			} else {
				goodsAdapter.appendData(page.getGoods());
			}
			// hasNext comes from the reply, so the list stops asking for pages once the server
			// reports no more.
			listView.setHasNext(page.getHasNext());
			listView.finishLoading();
		} else if (entity.responseVo instanceof BrandRecommendResponseListEntity) {
			brandAdapter.setData(((BrandRecommendResponseListEntity) entity.responseVo).getBrand());
		} else if (entity.responseVo instanceof TopicHotListResponseEntity) {
			topicAdapter.setData(((TopicHotListResponseEntity) entity.responseVo).getTopic());
		} else if (entity.responseVo instanceof BannerResponseEntity) {
			showBanners((LinearLayout) header.findViewById(R.id.ll_banner), ((BannerResponseEntity) entity.responseVo).getBanner(),
					R.string.Tab_frame_stock);
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity entity) {
		// Only the loading state is reset; no message is shown for a failed request.
		if (getView() != null) {
			listView.finishLoading();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When a list has headers, parent.getAdapter() is the wrapping adapter, so a position that
		// counts the header still maps to the right item. The brand grid passes its own adapter.
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof BrandArrayEntity) {
			// A brand tap searches by brand name instead of opening a detail screen.
			search(((BrandArrayEntity) item).getBrandName());
		} else if (item instanceof GoodsArrayEntity) {
			GoodsArrayEntity goods = (GoodsArrayEntity) item;
			// Supply goods open with GOODS_TYPE "1" and the detail URL exactly as stored.
			startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("GOODS_CODE", goods.getGoodsCode())
					.putExtra("URL", goods.getDetailUrl()).putExtra("GOODS_NAME", goods.getGoodsName()).putExtra("GOODS_TYPE", "1"));
		}
	}

	@Override
	public void onClick(View v) {
		// Opens the search screen with an empty keyword.
		search("");
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other editor actions return false so the keyboard handles them as usual.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search(v.getText().toString().trim());
			return true;
		}
		return false;
	}

	private void search(String keyword) {
		startActivity(new Intent(getActivity(), NewProductActivity.class).putExtra("search_content", keyword));
	}
}
