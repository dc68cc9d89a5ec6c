/*
 * Handles the reply to a code request for SetPasswordActivity: it stores the code and toasts the
 * outcome.
 */
package com.dalsaza.kjxd.login;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.VerifyCodeResponse;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;

/**
 * A new code is sent to the phone; the server checks the typed code against it.
 */
class ResendCodeCallback extends SimpleHttpRequestCallback {
	final SetPasswordActivity activity;

	ResendCodeCallback(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity httpContextEntity) {
		// Code 1 with a body counts as sent. Any other code, or a missing body, toasts the
		// server's message instead.
		if (httpContextEntity.code == 1 && httpContextEntity.responseVo != null) {
			// Overwrites any earlier code, so only the latest one is kept.
			activity.verifyCode = ((VerifyCodeResponse) httpContextEntity.responseVo).getvCode();
			ToastUtil.showToast(activity, activity.getString(R.string.vcode_send));
		} else {
			ToastUtil.showToast(activity, httpContextEntity.message);
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity httpContextEntity) {
	}
}
