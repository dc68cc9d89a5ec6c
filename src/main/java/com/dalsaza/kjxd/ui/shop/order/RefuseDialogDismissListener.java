/*
 * Cancel button of the refuse dialog: logs an analytics event and dismisses the activity's current
 * dialog without contacting the server.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RefuseDialogDismissListener implements View.OnClickListener {
		final OrderReturnDialogCallback callback;

		RefuseDialogDismissListener(OrderReturnDialogCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onClick(View v) {
			MobclickAgent.onEvent(callback.activity.getApplicationContext(), "1399");
			callback.activity.dialog.dismiss();
		}
	}
