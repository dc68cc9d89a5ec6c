/*
 * A frame that lays a loading view and a no-network view, from view_load_state, over the content
 * children given in its layout. Callers switch these with showLoading and showNoNet, and the
 * no-network view takes a click listener so a tap can retry.
 */
package com.dalsaza.kjxd.ui.view.paginationListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsaza.kjxd.R;

/**
 * A frame over its content with a loading view and a no-network view that retries when tapped.
 */
public class HmlBaseView extends FrameLayout {

	private final View loadingView;
	private final View noNetView;

	public HmlBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_load_state, this, true);
		loadingView = findViewById(R.id.load_state_loading);
		noNetView = findViewById(R.id.load_state_no_net);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// children from the layout go under the state views
		bringChildToFront(loadingView);
		// Raised last, so the no-network view also sits above the loading view.
		bringChildToFront(noNetView);
	}

	public void showLoading(boolean show) {
		loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showNoNet(boolean show) {
		noNetView.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			// So the loading view does not stay up beneath the no-network view.
			showLoading(false);
		}
	}

	public void setNoNetClickListener(OnClickListener listener) {
		noNetView.setOnClickListener(listener);
	}
}
