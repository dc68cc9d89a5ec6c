/*
 * Handles a tap on a row's single picture. It logs an analytics event and reports image index 0
 * with the row position to the adapter's listener, matching the grid's index-plus-row form.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PicClickListener implements View.OnClickListener {
	final OptimizationShareAdapter adapter;
	private final int position;

	PicClickListener(OptimizationShareAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "1129");
		if (adapter.listener != null) {
			adapter.listener.onImageClick(0, position);
		}
	}
}
