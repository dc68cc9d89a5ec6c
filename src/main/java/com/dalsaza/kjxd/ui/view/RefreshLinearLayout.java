/*
 * Relays the pull-to-refresh gesture of a SwipeRefreshLayout to an OnRefreshLoadListener, calling
 * only its onRefresh.
 */
package com.dalsaza.kjxd.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.dalsaza.kjxd.listener.OnRefreshLoadListener;

/**
 * Pulled down, it asks its listener to refresh.
 */
public class RefreshLinearLayout extends SwipeRefreshLayout {

	public RefreshLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmRefreshListener(final OnRefreshLoadListener listener) {
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}
		});
	}

	/**
	 * Disabling the layout turns off the pull gesture altogether.
	 */
	public void setEnablePullTorefresh(boolean enable) {
		setEnabled(enable);
	}
}
