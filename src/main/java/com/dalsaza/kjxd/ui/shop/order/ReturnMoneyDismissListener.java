/*
 * Cancel button of the return-with-money dialog: logs an analytics event and dismisses the
 * activity's current dialog, sending no status change.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ReturnMoneyDismissListener implements View.OnClickListener {
		final OrderReturnDialogCallback callback;

		ReturnMoneyDismissListener(OrderReturnDialogCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onClick(View v) {
			MobclickAgent.onEvent(callback.activity.getApplicationContext(), "1466");
			callback.activity.dialog.dismiss();
		}
	}
