/*
 * Chrome client that adds no behaviour; webView.super() supplies the enclosing BaseWebView that
 * the inner BaseWebChromeClient needs.
 */
package com.dalsaza.kjxd.ui.frame;

class CommonWebChromeClient extends BaseWebView.BaseWebChromeClient {

	final CommonWebViewActivity activity;

	CommonWebChromeClient(CommonWebViewActivity activity, BaseWebView webView) {
		webView.super();
		this.activity = activity;
	}
}
