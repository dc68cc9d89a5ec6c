/*
 * Stores the Activity from onAttach in a protected field, which is null before attachment.
 */
package com.dalsaza.kjxd.ui.frame;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * A fragment that keeps the activity it is attached to.
 */
public class CommonFragment extends Fragment {

	protected Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
}
