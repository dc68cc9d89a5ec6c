/*
 * Switches the tab host to the tab whose index equals the clicked indicator's view id, as
 * FrameActivity assigns them.
 */
package com.dalsaza.kjxd.ui.frame;

import android.view.View;

class FrameTabClickListener implements View.OnClickListener {

	final FrameActivity activity;

	FrameTabClickListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tabHost.setCurrentTab(v.getId());
	}
}
