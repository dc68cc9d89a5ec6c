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
		LoginResponseEntity result = new Gson().fromJson(content, LoginResponseEntity.class);
		if (result != null){
			if(MinisnsActivity.USER_LOGIN_ACTION.equals(result.getType()) && isMinisnsPage(activity.webView.getUrl())){
				activity.onUserLogin(result.getObj());
			}else if(MinisnsActivity.CLOSE_WINDOW_ACTION.equals(result.getType()) && activity.webView.getUrl().startsWith(MinisnsActivity.INDEX_URL)){
				activity.onWindowClosed(result.getObj());
			}
		}
	}

	private static boolean isMinisnsPage(String url) {
		return url != null && (url.startsWith(MinisnsActivity.LOGIN_URL)
				|| url.startsWith(MinisnsActivity.LOGIN_HEAD_URL)
				|| url.startsWith(MinisnsActivity.INDEX_URL)
				|| url.startsWith(MinisnsActivity.REGISTER_URL));
	}
}
