package com.dalsaza.kjxd.ui.frame;

import com.dalsaza.kjxd.util.ToastUtil;

class CommonWebViewJsInterface extends JavascriptBridge {

	final CommonWebViewActivity activity;

	CommonWebViewJsInterface(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notifyOnAndroid(String content) {
		ToastUtil.showToast(activity, content);
	}
}
