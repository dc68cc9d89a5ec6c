/*
 * Handles the verification-code reply for RegisterActivity: code 1 with a body shows a sent toast
 * and opens SetPasswordActivity; any other code shows the server message if present.
 */
package com.dalsaza.kjxd.login;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.VerifyCodeResponse;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;

class VerifyCodeCallback extends SimpleHttpRequestCallback {
	final RegisterActivity activity;

	VerifyCodeCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity httpContextEntity) {
		if (httpContextEntity.code == 1) {
			VerifyCodeResponse responseVo = (VerifyCodeResponse) httpContextEntity.responseVo;
			if (responseVo != null) {
				ToastUtil.showToast(activity, activity.getString(R.string.vcode_send));
				Intent intent = new Intent();
				intent.setClass(activity, SetPasswordActivity.class);
				// Forwards the code from the reply for the local comparison, the register type
				// this screen was opened with, and the phone as typed now, which differs from the
				// one sent if it was edited meanwhile.
				intent.putExtra(LoginHelper.VERIFY_CODE_EXTRA, responseVo.getvCode());
				intent.putExtra(LoginHelper.REGISTER_TYPE_EXTRA, activity.getIntent().getStringExtra(
						LoginHelper.REGISTER_TYPE_EXTRA));
				intent.putExtra(LoginHelper.PHONE_NUMBER_EXTRA, activity.phoneInput.getText().toString());
				activity.startActivity(intent);
			}
		} else if (!TextUtils.isEmpty(httpContextEntity.message)) {
			ToastUtil.showToast(activity, httpContextEntity.message);
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity httpContextEntity) {
	}

}
