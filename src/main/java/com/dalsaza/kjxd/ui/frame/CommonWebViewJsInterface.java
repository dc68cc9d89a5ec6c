/*
 * Takes messages that the page sends through notifyOnAndroid and shows each one as a toast over
 * the common web activity, after moving to the UI thread.
 */
package com.dalsaza.kjxd.ui.frame;

import com.dalsaza.kjxd.util.ToastUtil;

class CommonWebViewJsInterface extends JavascriptBridge {

	final CommonWebViewActivity activity;

	CommonWebViewJsInterface(CommonWebViewActivity activity) {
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
