/*
 * A chrome client bound to a given BaseWebView that adds nothing to the base behaviour.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import com.dalsaza.kjxd.ui.frame.BaseWebView;

class GoodsDetailWebChromeClient extends BaseWebView.BaseWebChromeClient {
	final GoodsDetailActivity activity;

	GoodsDetailWebChromeClient(GoodsDetailActivity activity, BaseWebView webView) {
		// BaseWebChromeClient is an inner class, so the enclosing BaseWebView instance must be
		// named in the super call.
		webView.super();
		this.activity = activity;
	}
}
