/*
 * Parses each page message as JSON into a LoginResponseEntity with Gson and dispatches on its
 * type. user_login is acted on while any of the four group pages is shown, and close_window only
 * while the index page is shown; other types are ignored.
 */
package com.dalsaza.kjxd.ui.frame;

import com.google.gson.Gson;
import com.dalsaza.kjxd.bean.responseentity.LoginResponseEntity;

class MinisnsJsInterface extends JavascriptBridge {

	final MinisnsActivity activity;

	MinisnsJsInterface(MinisnsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notifyOnAndroid(String content) {
		final LoginResponseEntity result = new Gson().fromJson(content, LoginResponseEntity.class);
		// Gson yields null for null or empty content, and such messages are dropped.
		if (result != null){
			// the page calls on the WebView's bridge thread; the WebView's URL is read on the UI thread
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(MinisnsActivity.USER_LOGIN_ACTION.equals(result.getType()) && isMinisnsPage(activity.webView.getUrl())){
						activity.onUserLogin(result.getObj());
					}else if(MinisnsActivity.CLOSE_WINDOW_ACTION.equals(result.getType()) && activity.webView.getUrl().startsWith(MinisnsActivity.INDEX_URL)){
						activity.onWindowClosed(result.getObj());
					}
				}
			});
		}
	}

	/**
	 * A prefix match lets URLs carrying the query string still count, for example LOGIN_URL
	 * followed by queryParams; a null URL gives false.
	 */
	private static boolean isMinisnsPage(String url) {
		return url != null && (url.startsWith(MinisnsActivity.LOGIN_URL)
				|| url.startsWith(MinisnsActivity.LOGIN_HEAD_URL)
				|| url.startsWith(MinisnsActivity.INDEX_URL)
				|| url.startsWith(MinisnsActivity.REGISTER_URL));
	}
}
