/*
 * Two paged lists share the screen, and the tab buttons switch which one is visible. loadNews and
 * loadShares record the page they request. onHttpRequestSuccess tells replies apart by body type,
 * then by URL, and replaces, appends or reloads accordingly. Row actions from the share adapter
 * come back through ShareItemListener.
 */
package com.dalsaza.kjxd.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.NewsAdapter;
import com.dalsaza.kjxd.adapter.OptimizationShareAdapter;
import com.dalsaza.kjxd.bean.HomePageShareEntity;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.NewsDetail;
import com.dalsaza.kjxd.bean.OptShareEntity;
import com.dalsaza.kjxd.bean.responseentity.NewsBannerResponse;
import com.dalsaza.kjxd.bean.responseentity.NewsListResponse;
import com.dalsaza.kjxd.bean.responseentity.OptShareResponseEntity;
import com.dalsaza.kjxd.callback.share.ShareItemListener;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseFragment;
import com.dalsaza.kjxd.ui.stock.ShareDialog;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.util.ShareUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

import java.util.ArrayList;

/**
 * The news tab: the news by day under its banners, and the share feed of goods to sell on.
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		ShareItemListener {

	private PaginationListView newsList;
	private PaginationListView shareList;
	private NewsAdapter newsAdapter;
	private OptimizationShareAdapter shareAdapter;
	private View banners;
	/**
	 * Set when a request starts and read when a reply of that kind arrives: page 1 replaces the
	 * rows, and any other page appends.
	 */
	private int newsPage = 1;
	private int sharePage = 1;

	@Override
	public void initViews() {
		setContentLayout(R.layout.fragment_news);
		newsList = (PaginationListView) findView(R.id.plv_news);
		shareList = (PaginationListView) findView(R.id.plv_share);
		// The header is added before setAdapter runs in initAdapter, since BaseFragment calls
		// initViews first.
		banners = LayoutInflater.from(getActivity()).inflate(R.layout.view_news_banner, null);
		newsList.addHeaderView(banners);
	}

	@Override
	public void initAdapter() {
		newsAdapter = new NewsAdapter(getActivity());
		shareAdapter = new OptimizationShareAdapter(getActivity(), new ArrayList<OptShareEntity>(), 0);
		// This fragment receives the row actions and picture taps.
		shareAdapter.setListener(this);
		newsList.setAdapter(newsAdapter);
		shareList.setAdapter(shareAdapter);
	}

	@Override
	public void setListeners() {
		findView(R.id.tv_tab_news).setOnClickListener(this);
		findView(R.id.tv_tab_share).setOnClickListener(this);
		newsList.setOnItemClickListener(this);
		newsList.setOnPaginationListener(new PaginationListView.OnPaginationListener() {
			@Override
			public void refreshData() {
				loadNews(1);
			}

			@Override
			public void loadPage(int page) {
				// The page argument is incremented, so loadPage(1) requests page 2.
				loadNews(page + 1);
			}
		});
		shareList.setOnPaginationListener(new PaginationListView.OnPaginationListener() {
			@Override
			public void refreshData() {
				loadShares(1);
			}

			@Override
			public void loadPage(int page) {
				loadShares(page + 1);
			}
		});
		// News starts selected, and onClick keeps the two tabs opposite.
		findView(R.id.tv_tab_news).setSelected(true);
	}

	@Override
	public void loadData() {
		// Each reply is handled on its own by type, so the order of these three does not matter.
		ApiClient.getNewsBanner("1", this, getActivity());
		loadNews(1);
		loadShares(1);
	}

	private void loadNews(int page) {
		newsPage = page;
		ApiClient.getNewsList("1", String.valueOf(page), "10", this, getActivity());
	}

	private void loadShares(int page) {
		sharePage = page;
		// Uses the shop code from LoginHelper.
		ApiClient.getPreferredShare(LoginHelper.getShopCode(getActivity()), "", String.valueOf(page), "10", this, getActivity());
	}

	@Override
	public void onClick(View v) {
		// Any view that is not the news tab counts as the share tab.
		boolean news = v.getId() == R.id.tv_tab_news;
		findView(R.id.tv_tab_news).setSelected(news);
		findView(R.id.tv_tab_share).setSelected(!news);
		newsList.setVisibility(news ? View.VISIBLE : View.GONE);
		shareList.setVisibility(news ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		// Replies arriving without a view, before onCreateView returns or after the view is
		// destroyed, are dropped.
		if (getView() == null) {
			return;
		}
		// Any reply with a code other than 1 only toasts the server message, whichever list it was
		// for.
		if (entity.code != 1) {
			ToastUtil.showToast(getActivity(), entity.message);
		} else if (entity.responseVo instanceof NewsListResponse) {
			NewsListResponse page = (NewsListResponse) entity.responseVo;
			if (newsPage == 1) {
				newsAdapter.setData(newsAdapter.flattenNews(page.getNews()));
			} else {
				newsAdapter.appendData(newsAdapter.flattenNews(page.getNews()));
			}
			newsList.setHasNext(page.getHasNext());
			newsList.finishLoading();
		} else if (entity.responseVo instanceof OptShareResponseEntity) {
			OptShareResponseEntity page = (OptShareResponseEntity) entity.responseVo;
			if (sharePage == 1) {
				shareAdapter.setData(page.getShare());
			} else {
				shareAdapter.appendData(page.getShare());
			}
			shareList.setHasNext(page.getHasNext());
			shareList.finishLoading();
		} else if (entity.responseVo instanceof NewsBannerResponse) {
			showBanners((LinearLayout) banners.findViewById(R.id.ll_news_banner), ((NewsBannerResponse) entity.responseVo).getBanner(),
					R.string.Tab_frame_news);
		} else if (url.endsWith("/addProductToShop")) {
			ToastUtil.showToast(getActivity(), R.string.add_to_shop_success);
			// Reloading page 1 replaces the feed rather than appending to it.
			loadShares(1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header makes the list wrap its adapter, so position 0 is the banner header, whose
		// item is null and is ignored.
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof NewsDetail) {
			NewsDetail news = (NewsDetail) item;
			ShareUtil.openWebPage(getActivity(), news.getNewsUrl(), news.getNewsName(), "");
		}
	}

	@Override
	public void onItemAction(OptShareEntity item, String action) {
		// Only "1" adds to the shop; every other action shares.
		if ("1".equals(action)) {
			ApiClient.addProductToShop(LoginHelper.getShopCode(getActivity()), item.getGoodsCode(), "1", this, getActivity());
		} else {
			// The share is reported before the dialog opens, whether or not the user completes it.
			ApiClient.getReportShare(item.getShareCode(), this, getActivity());
			HomePageShareEntity share = new HomePageShareEntity(item.getGoodsName(), item.getShareDescription(), item.getShareUrl());
			new ShareDialog(getActivity(), item.getGoodsCode(), item.getGoodsName(), item.getImgUrl(), share).show();
		}
	}

	@Override
	public void onImageClick(int imageIndex, int row) {
		ShareUtil.showPictures(getActivity(), shareAdapter.getItem(row).getImgUrlArray(), imageIndex);
	}

	@Override
	public void onImageLongClick(int imageIndex, int row) {
		// A long press opens the same viewer as a tap.
		onImageClick(imageIndex, row);
	}
}
