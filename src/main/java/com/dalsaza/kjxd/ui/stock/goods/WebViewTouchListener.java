/*
 * Hides the detail screen's overlays when a finger first touches the watched view.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the page closes the open panels.
 */
class WebViewTouchListener implements View.OnTouchListener {
	final GoodsDetailActivity activity;

	WebViewTouchListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.hideOverlays();
		}
		// Returning false leaves the touch to the view, so it still scrolls and takes taps.
		return false;
	}
}
