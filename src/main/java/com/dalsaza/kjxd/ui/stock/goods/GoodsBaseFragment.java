/*
 * Base for the goods grid screens: it builds the grid, its footer, the pull-to-refresh layout and
 * the loading, empty and no-network panels, then pages goods from the server ten at a time.
 * Subclasses pick the request type in loadPage, and pull-to-refresh, refresh() and load-more all
 * end in loadPage, which normally goes through loadGoods and requestGoods. The keyword comes from
 * the host activity. The list mode and column count are static, so every instance shares the last
 * layout chosen. Only one of the loading, empty and error panels is visible at a time.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.StockGoodsAdapter;
import com.dalsaza.kjxd.bean.requestentity.GoodsListRequest;
import com.dalsaza.kjxd.bean.responseentity.GoodsListResponse;
import com.dalsaza.kjxd.listener.OnRefreshLoadListener;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.CommonFragment;
import com.dalsaza.kjxd.ui.stock.search.SearchBaseActivity;
import com.dalsaza.kjxd.ui.view.GridViewWithHeaderAndFooter;
import com.dalsaza.kjxd.ui.view.RefreshLinearLayout;
import com.dalsaza.kjxd.ui.view.footer.FooterView;
import com.dalsaza.kjxd.util.api.HttpRequestManager;

/**
 * @Description :商品模块Fragment的基类
 */
public abstract class GoodsBaseFragment extends CommonFragment implements OnRefreshLoadListener {

	/**
	 * Type codes sent as the request's type field; a subclass passes one of them, or a type of its
	 * own, to loadGoods.
	 */
	protected final static String TYPE_NEW = "1";
	protected final static String TYPE_PRICE = "2";
	protected final static String TYPE_SALES = "3";
	protected final static String TYPE_STOCK = "4";
	protected final static String TYPE_SHELF = "5";
	protected final static String TYPE_HOT = "6";

	/**
	 * Page size sent with every request, kept as a string like the page number built in
	 * buildRequest.
	 */
	protected final static String PAGE_SIZE = "10";

	protected GridViewWithHeaderAndFooter gridView;

	protected StockGoodsAdapter goodsAdapter;

	protected boolean isLoading;

	private View rootView;

	Handler handler = new Handler();

	FooterView footerView;

	/**
	 * Static, so a layout chosen in one fragment carries over to every fragment created later;
	 * updateFooter treats 2 as list mode.
	 */
	public static int viewMode = 2;
	public static int columnCount = 1;

	/**
	 * 网络状态显示的图片
	 */
	private ImageView notNetIcon;
	private ImageView loadingIcon;
	private ViewGroup emptyView;
	private ViewGroup netErrorView;
	private ViewGroup loadingView;
	private boolean shouldRefresh;
	/**
	 * Tag of the newest request. Each call to requestGoods overwrites it, so it identifies only
	 * the latest one.
	 */
	String requestTag;
	RefreshLinearLayout refreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragement_goods_manager_shelve, null, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gv_goods);

		footerView = new FooterView(getActivity());
		gridView.addFooterView(footerView);

		refreshLayout = (RefreshLinearLayout) view.findViewById(R.id.pull_refresh_view);
		refreshLayout.setmRefreshListener(this);
		refreshLayout.setEnablePullTorefresh(true);

		goodsAdapter = new StockGoodsAdapter(getActivity());
		gridView.setOnScrollListener(goodsAdapter);
		goodsAdapter.setOnRefreshLoadListener(this);
		gridView.setOnItemClickListener(new GoodsItemClickListener(this));
		// initViews must run before showLoading below, which uses the panel views that initViews
		// looks up.
		initViews(view);

		footerView.setOnClickListener(new FooterClickListener(this));

		goodsAdapter.setViewMode(viewMode);
		gridView.setNumColumns(columnCount);
		gridView.setAdapter(goodsAdapter);

		// Start in the loading state; subclasses issue the first request themselves.
		showLoading(true);
	}

	protected void initViews(View view) {
		emptyView = (ViewGroup) view.findViewById(R.id.ll_no_data);
		netErrorView = (ViewGroup) view.findViewById(R.id.ll_no_net);
		loadingView = (ViewGroup) view.findViewById(R.id.ll_loading);
		loadingIcon = (ImageView) view.findViewById(R.id.iv_loading);
		notNetIcon = (ImageView) view.findViewById(R.id.iv_not_net);

		notNetIcon.setOnClickListener(new NetRetryClickListener(this));
		emptyView.setOnClickListener(new EmptyViewClickListener(this));
	}

	/**
	 * @Description :加载商品数据
	 * @param type
	 * @param pageNo
	 */
	public void loadGoods(String type, int pageNo) {
		// The host activity must be a SearchBaseActivity, because the keyword is read from it on
		// every load.
		requestGoods(type, ((SearchBaseActivity)getActivity()).getKeyword(), pageNo);
	}

	public void requestGoods(String type, String keyword, int pageNo) {
		GoodsListRequest request = buildRequest(type, keyword, pageNo);

		// The tag is a millisecond timestamp, so two calls in the same millisecond would share one
		// tag.
		requestTag = System.currentTimeMillis() + "";
		request.setTag(requestTag);
		
		// The listener is bound to this page number, so the response is tied to the page that was
		// asked for.
		GoodsListResponseListener listener = new GoodsListResponseListener(this, pageNo);

		HttpRequestManager.getInstance().request(getActivity(), "http://api.store.example/mob/entry/getNewProductsList", request, GoodsListResponse.class, listener, true);
	}

	/**
	 * 构造请求参数
	 *
	 * @param type
	 * @param keyword
	 * @param pageNo
	 */
	private GoodsListRequest buildRequest(String type, String keyword, int pageNo) {
		GoodsListRequest request = new GoodsListRequest();
		request.setKeyword(keyword);
		request.setType(type);
		request.setShopCode(LoginHelper.getShopCode(getActivity()));
		request.setPageNo(pageNo + "");
		request.setPageSize(PAGE_SIZE);
		return request;
	}

	/**
	 * Subclasses fetch the given 1-based page with their own type, normally through loadGoods.
	 */
	public abstract void loadPage(int pageNo);

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads page 1 without showing the full-screen loading panel, unlike
		// refresh().
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		// The next page is currentPage + 1: after page 3, the footer switches to status 1 and page
		// 4 is requested. With no more pages, the footer is set to status 4.
		if (goodsAdapter.hasMore) { // 还有下一页，继续加载
			loadNextPage();
		} else {
			// 没有下一页了
			footerView.setStatus(4);
		}

	}

	private void loadNextPage() {
		footerView.setStatus(1);
		// 加载下一页
		loadPage(goodsAdapter.currentPage + 1);
	}

	public void resetLayout(int vMode, int cCount) {

		// Inflated only to measure one item; footerView supplies the layout params, but the view
		// is never attached.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_goods_vertical_list, footerView, false);

		int rowHeight = view.findViewById(R.id.rl_goods_item).getLayoutParams().height;

		int topMargin = ((ViewGroup.MarginLayoutParams) (view.findViewById(R.id.rl_goods_item).getLayoutParams())).topMargin;

		// The adapter is detached while the mode and columns change, and then set again so the
		// grid rebuilds its cells.
		gridView.setAdapter(null);
		goodsAdapter.setViewMode(vMode);
		// updateFooter reads the static viewMode, not vMode, so callers should call setViewMode
		// first if the footer is to match.
		this.updateFooter();

		gridView.setNumColumns(cCount);
		// Row height includes the item's top margin: a height of 120 and a margin of 10 give 130.
		gridView.setmRowHeight(rowHeight + topMargin);
		gridView.setAdapter(goodsAdapter);
	}

	public void updateFooter() {
		if (2 == viewMode) {
			// 列表
			footerView.setContentVisibility(View.GONE);
		} else {
			// 表格
			footerView.setContentVisibility(View.VISIBLE);
		}
	}

	public static int getViewMode() {
		return viewMode;
	}

	public static void setViewMode(int viewMode) {
		GoodsBaseFragment.viewMode = viewMode;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			// Clears every child of the root's former parent, not only the root.
			parent.removeAllViewsInLayout();
		}
	}

	public static int getColumnCount() {
		return columnCount;
	}

	public static void setColumnCount(int columnCount) {
		GoodsBaseFragment.columnCount = columnCount;
	}

	public void showEmpty(boolean needShow) {
		if (needShow) {
			// Showing one state panel hides the other two. The hide calls take the else branch, so
			// these three methods never recurse into each other.
			showLoading(false);
			showNetError(false);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	public void showNetError(boolean needShow) {
		if (needShow) {
			showLoading(false);
			showEmpty(false);
			netErrorView.setVisibility(View.VISIBLE);
		} else {
			netErrorView.setVisibility(View.GONE);
		}
	}

	public void showLoading(boolean needShow) {
		if (needShow) {
			showNetError(false);
			showEmpty(false);
			loadingView.setVisibility(View.VISIBLE);
			// The loading_data drawable must be an AnimationDrawable, or the cast on the next line
			// fails.
			loadingIcon.setImageResource(R.drawable.loading_data);
			((AnimationDrawable) loadingIcon.getDrawable()).start();
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

	public void showEmptyWithIcons(int imgResId, int labelResId) {
		// Works like showEmpty(true) but first swaps in the given image and label resources.
		showLoading(false);
		showNetError(false);
		ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_no_data);
		ImageView labelView = (ImageView) emptyView.findViewById(R.id.tv_no_data);
		iv.setImageResource(imgResId);
		labelView.setImageResource(labelResId);
		emptyView.setVisibility(View.VISIBLE);

	}

	public void refresh() {
		// Unlike onRefresh, this shows the full-screen loading panel before reloading page 1.
		showLoading(true);
		loadPage(1);
	}

	/**
	 * This flag is only stored and returned here; nothing in this class reads it.
	 */
	public boolean isShouldRefresh() {
		return shouldRefresh;
	}

	public void setShouldRefresh(boolean shouldRefresh) {
		this.shouldRefresh = shouldRefresh;
	}
}
