/*
 * Handles messages for GoodsEditActivity. A message with what 1 and a positive arg1 refreshes both
 * adapters and shows the unuploaded dialog with arg1 as the count; other messages are ignored.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.os.Handler;
import android.os.Message;

class GoodsEditHandler extends Handler {

	final GoodsEditActivity activity;

	GoodsEditHandler(GoodsEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.arg1 > 0) {
				int count = msg.arg1;
				this.activity.goodsAdapter.notifyDataSetChanged();
				this.activity.detailAdapter.notifyDataSetChanged();
				this.activity.showUnuploadedDialog(count + "");
				msg.arg1 = 0;
			}
			break;
		default:
			return;
		}
	}
}
