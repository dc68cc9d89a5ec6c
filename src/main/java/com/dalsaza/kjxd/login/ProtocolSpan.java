/*
 * Clickable span on the registration agreement text that records an analytics event and opens the
 * agreement page, with its URL and title taken from string resources.
 */
package com.dalsaza.kjxd.login;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

class ProtocolSpan extends ClickableSpan {
	final RegisterActivity activity;

	ProtocolSpan(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		MobclickAgent.onEvent(activity, "1501");
		ShareUtil.openWebPage(activity, activity.getString(R.string.protocol_url),
				activity.getString(R.string.kjxd_protocol), "");
	}

}
