/*
 * Reply handler for LoginHelper.loginWithMobile: a code-1 reply with a body saves the session and
 * login mobile, then reports through onLoginDone; anything else goes to onHttpRequestFailed.
 */
package com.dalsaza.kjxd.login;

import android.content.Context;

import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.LoginResponse;
import com.dalsaza.kjxd.ui.frame.MinisnsActivity;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;

class LoginSuccessCallback extends SimpleHttpRequestCallback {
	private final Context context;
	private final MinisnsActivity.LoginCallback callback;

	LoginSuccessCallback(Context context, MinisnsActivity.LoginCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity httpContextEntity) {
		LoginResponse responseVo = (LoginResponse) httpContextEntity.responseVo;
		if (httpContextEntity.code != 1 || responseVo == null) {
			// Error codes and empty bodies share the failure path, so they also wipe all login
			// info and onLoginDone is not called.
			onHttpRequestFailed(url, httpContextEntity);
			return;
		}
		LoginHelper.saveLoginResponse(context, responseVo);

		LoginHelper.saveLoginMobile(context, responseVo.getMobile());
		callback.onLoginDone();
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity httpContextEntity) {
		LoginHelper.clearLoginInfo(context);
	}

}
