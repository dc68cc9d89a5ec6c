/*
 * Keeps every link inside the WebView: each URL is loaded into the same view, and true tells the
 * system not to open it elsewhere.
 */
package com.dalsaza.kjxd.ui.frame;

import android.webkit.WebView;

class CommonWebViewClient extends BaseWebView.BaseWebViewClient {

	final CommonWebViewActivity activity;

	CommonWebViewClient(CommonWebViewActivity activity, BaseWebView webView) {
		webView.super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
