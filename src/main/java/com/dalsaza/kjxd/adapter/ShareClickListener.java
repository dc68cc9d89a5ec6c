/*
 * Handles the share button in mode 0. After logging an analytics event, it opens the login screen
 * if no one is logged in and shows a no-network toast if offline. Otherwise it passes the item
 * with action "2" to the adapter's listener.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements View.OnClickListener {
	final OptimizationShareAdapter adapter;
	private final int position;

	ShareClickListener(OptimizationShareAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "1056");
		// Login is checked before network, so a logged-out user who is offline sees the login
		// screen, not the toast.
		if (LoginHelper.isLoggedIn(adapter.context)) {
			if (NetworkUtil.isNetworkAvailable(adapter.context)) {
				if (adapter.listener != null) {
					adapter.listener.onItemAction(adapter.getItem(position), "2");
				}
			} else {
				ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.no_net));
			}
		} else {
			LoginHelper.openLoginActivity(adapter.context);
		}
	}
}
