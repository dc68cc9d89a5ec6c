/*
 * Both callbacks take no arguments, so the implementer must track its own page.
 */
package com.dalsaza.kjxd.listener;

/**
 * A list that can be pulled to refresh and asks for more at its end.
 */
public interface OnRefreshLoadListener {
	void onRefresh();

	void onLoadMore();
}
