/*
 * Forwards a JavaScript call from the goods detail page to a toast on the activity; the content
 * string is shown exactly as given.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import com.dalsaza.kjxd.ui.frame.JavascriptBridge;
import com.dalsaza.kjxd.util.ToastUtil;

/**
 * The detail page tells the app a message to show.
 */
class GoodsDetailJsInterface extends JavascriptBridge {
	/**
	 * Used both to move onto the UI thread and as the toast's context.
	 */
	final GoodsDetailActivity activity;

	GoodsDetailJsInterface(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notifyOnAndroid(final String content) {
		// the page calls on the WebView's bridge thread, which has no looper for a toast
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showToast(activity, content);
			}
		});
	}
}
