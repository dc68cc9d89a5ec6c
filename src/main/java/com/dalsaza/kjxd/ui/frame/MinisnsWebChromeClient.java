/*
 * Chrome client that adds no behaviour; webView.super() binds it to its enclosing BaseWebView.
 */
package com.dalsaza.kjxd.ui.frame;

class MinisnsWebChromeClient extends BaseWebView.BaseWebChromeClient {

	final MinisnsActivity activity;

	MinisnsWebChromeClient(MinisnsActivity activity, BaseWebView webView) {
		webView.super();
		this.activity = activity;
	}
}
