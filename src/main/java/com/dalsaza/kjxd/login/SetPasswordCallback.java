/*
 * Handles the reply to setting a password, reading the activity's phoneNumber and registerType to
 * choose the next screen.
 */
package com.dalsaza.kjxd.login;

import android.content.Intent;

import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.LoginResponse;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;

/**
 * A new account is logged in and goes back to the main screen; a reset password goes back to the
 * login screen, with the phone filled in, to log in with it.
 */
class SetPasswordCallback extends SimpleHttpRequestCallback {
	final SetPasswordActivity activity;

	SetPasswordCallback(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity httpContextEntity) {
		LoginResponse responseVo = (LoginResponse) httpContextEntity.responseVo;
		if (httpContextEntity.code == 1 && responseVo != null) {
			// The number is saved in both branches, so whichever screen opens next can read it.
			LoginHelper.saveLoginMobile(activity, activity.phoneNumber);
			Intent intent = new Intent(activity, LoginActivity.class);
			// Only FIRST_REGISTER_TYPE stores the login reply and swaps the target to
			// FrameActivity; every other type keeps LoginActivity.
			if (LoginHelper.FIRST_REGISTER_TYPE.equals(activity.registerType)) {
				LoginHelper.saveLoginResponse(activity, responseVo);
				intent.setClass(activity, FrameActivity.class);
			}
			// CLEAR_TOP drops screens above the target when it is already in the task, and finish
			// removes this one, so back does not return here.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		} else {
			ToastUtil.showToast(activity, httpContextEntity.message);
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity httpContextEntity) {
	}
}
