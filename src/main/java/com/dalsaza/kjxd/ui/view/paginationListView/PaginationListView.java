/*
 * Builds a swipe-refresh layout around a ListView with a "more" footer, beneath the state views of
 * HmlBaseView, and turns pulls, scrolling to the end and footer taps into calls on an
 * OnPaginationListener. The page counter starts again at 0 on refresh and grows by one per
 * request. The loading flag blocks further page requests until the caller reports the data with
 * finishLoading. The caller also says through setHasNext whether another page exists, which shows
 * or hides the footer.
 */
package com.dalsaza.kjxd.ui.view.paginationListView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalsaza.kjxd.R;

/**
 * A list that pages: pulling it down asks its listener to refresh from the first page, and
 * reaching its end (or tapping the "more" footer) asks for the next page while there is one.
 */
public class PaginationListView extends HmlBaseView implements SwipeRefreshLayout.OnRefreshListener,
		AbsListView.OnScrollListener, View.OnClickListener {

	public interface OnPaginationListener {
		void refreshData();

		void loadPage(int page);
	}

	private final SwipeRefreshLayout refreshLayout;
	private final ListView listView;
	private final View footer;
	private final View emptyView;
	private OnPaginationListener listener;
	private boolean pageable = true;
	private boolean hasNext;
	private boolean loading;
	/** The index of the last page loaded, 0 for the first. */
	private int page;

	public PaginationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshLayout = new SwipeRefreshLayout(context);
		listView = new ListView(context);
		refreshLayout.addView(listView);
		// Index 0 puts the list under the state views HmlBaseView added first; the empty view at
		// index 1 sits between them.
		addView(refreshLayout, 0);
		footer = LayoutInflater.from(context).inflate(R.layout.view_pagination_footer, listView, false);
		// Added before any adapter is set, which older ListView versions require for footers.
		listView.addFooterView(footer);
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(this);
		emptyView = LayoutInflater.from(context).inflate(R.layout.view_list_empty, this, false);
		addView(emptyView, 1);
		refreshLayout.setOnRefreshListener(this);
		listView.setOnScrollListener(this);
	}

	/**
	 * Whether the list can be pulled to refresh, and whether it pages.
	 */
	public void configure(boolean refreshable, boolean pageable) {
		refreshLayout.setEnabled(refreshable);
		this.pageable = pageable;
		// Reapplies the footer's visibility for the new pageable value.
		setHasNext(hasNext);
	}

	public void setOnPaginationListener(OnPaginationListener listener) {
		this.listener = listener;
	}

	public ListView getListView() {
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void addHeaderView(View view) {
		listView.addHeaderView(view);
	}

	public void setDividerHeight(int height) {
		listView.setDividerHeight(height);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Whether an empty list shows the empty view instead.
	 */
	public void setShowEmptyView(boolean show) {
		listView.setEmptyView(show ? emptyView : null);
		// Hidden here; once attached, the ListView itself shows it whenever the adapter is empty.
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * The empty view's picture and the picture of its words.
	 */
	public void setEmptyRes(int imageRes, int textRes) {
		((ImageView) emptyView.findViewById(R.id.iv_list_empty)).setImageResource(imageRes);
		((ImageView) emptyView.findViewById(R.id.iv_list_empty_text)).setImageResource(textRes);
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
		footer.setVisibility(pageable && hasNext ? View.VISIBLE : View.GONE);
	}

	/**
	 * A page or a refresh has come in: the list can ask for another.
	 */
	public void finishLoading() {
		loading = false;
		// Must be called after every refresh and page load, or the loading flag stays set and no
		// further page is asked for.
		refreshLayout.setRefreshing(false);
		showLoading(false);
	}

	@Override
	public void onRefresh() {
		page = 0;
		loading = true;
		if (listener != null) {
			listener.refreshData();
		}
	}

	private void loadNext() {
		if (pageable && hasNext && !loading && listener != null) {
			loading = true;
			page++;
			// After a refresh sets page to 0, the first call here asks for page 1, the next for
			// page 2.
			listener.loadPage(page);
		}
	}

	@Override
	public void onClick(View v) {
		loadNext();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With 20 rows counting the footer, 15 scrolled past and 5 showing, 15 + 5 >= 20 loads the
		// next page; the visibleItemCount check skips the empty layout, where 0 + 0 >= 0.
		if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadNext();
		}
	}
}
