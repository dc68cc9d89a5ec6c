/*
 * Handles the login reply for LoginActivity: code 1 with a body stores the session and returned
 * mobile through LoginHelper, then finishes the screen; any other code shows the server message if
 * one is present.
 */
package com.dalsaza.kjxd.login;

import android.text.TextUtils;

import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.LoginResponse;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;

class LoginActivityCallback extends SimpleHttpRequestCallback {
	final LoginActivity activity;

	LoginActivityCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity httpContextEntity) {
		if (httpContextEntity.code == 1) {
			LoginResponse responseVo = (LoginResponse) httpContextEntity.responseVo;
			if (responseVo != null) {
				LoginHelper.saveLoginResponse(activity, responseVo);
				LoginHelper.saveLoginMobile(activity, responseVo.getMobile());
				activity.finish();
			}
		} else if (!TextUtils.isEmpty(httpContextEntity.message)) {
			ToastUtil.showToast(activity, httpContextEntity.message);
		}
	}

	/**
	 * Transport failures show nothing and leave the form open.
	 */
	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity httpContextEntity) {
	}

}
