/*
 * Works like the activity click router, but for a fragment: a back click falls through to the host
 * activity's onBackPressed unless onBackClick consumes it, and an action click goes to
 * onViewClick.
 */
package com.dalsaza.kjxd.ui.frame;

import android.view.View;

/**
 * Callback on back and action button clicks.
 * 
 * @see {@link BaseFragment#onBackClick(View)}
 */
class BaseFragmentClickListener implements View.OnClickListener {

	final BaseFragment fragment;

	BaseFragmentClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v == fragment.backButton) {
			if (!fragment.onBackClick(v)) {
				fragment.getActivity().onBackPressed();
			}
		} else if (v == fragment.actionButton) {
			fragment.onViewClick(v);
		}
	}
}
