/*
 * Keeps navigation inside the WebView, but in login mode it drops links to the index page.
 */
package com.dalsaza.kjxd.ui.frame;

import android.webkit.WebView;

class MinisnsWebViewClient extends BaseWebView.BaseWebViewClient {

	final MinisnsActivity activity;

	MinisnsWebViewClient(MinisnsActivity activity, BaseWebView webView) {
		webView.super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// In login mode a URL starting with INDEX_URL is not loaded, yet true is still returned,
		// so the link is neither opened here nor handed elsewhere.
		if(!(MinisnsActivity.USER_LOGIN_TYPE.equals(activity.enterType)&&url.startsWith(MinisnsActivity.INDEX_URL))){			
			view.loadUrl(url);
		}
		return true;
	}

}
