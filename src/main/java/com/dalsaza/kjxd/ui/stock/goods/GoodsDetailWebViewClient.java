/*
 * Keeps every link tapped on the detail page inside the same WebView.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.webkit.WebView;

import com.dalsaza.kjxd.ui.frame.BaseWebView;

class GoodsDetailWebViewClient extends BaseWebView.BaseWebViewClient {
	final GoodsDetailActivity activity;

	GoodsDetailWebViewClient(GoodsDetailActivity activity, BaseWebView webView) {
		webView.super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true cancels the WebView's own handling, so the URL is loaded here by hand and
		// not passed to another app.
		view.loadUrl(url);
		return true;
	}
}
