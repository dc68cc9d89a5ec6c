/*
 * Click handler for the send-code button that logs a different analytics event per codeType, none
 * when it is empty, then calls requestVerifyCode.
 */
package com.dalsaza.kjxd.login;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("1".equals(activity.codeType)) {
			MobclickAgent.onEvent(activity, "1500");
		} else if ("2".equals(activity.codeType)) {
			MobclickAgent.onEvent(activity, "1499");
		}
		activity.requestVerifyCode();
	}

}
