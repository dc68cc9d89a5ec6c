package com.dalsaza.kjxd.ui.shop.order;

import android.view.View;

class RefuseDialogDismissListener implements View.OnClickListener {
		final OrderReturnDialogCallback callback;

		RefuseDialogDismissListener(OrderReturnDialogCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onClick(View v) {
			com.umeng.analytics.MobclickAgent.onEvent(callback.activity.getApplicationContext(), "1399");
			// Cancel only dismisses the current dialog. Nothing is sent to the server.
			callback.activity.dialog.dismiss();
		}
	}
