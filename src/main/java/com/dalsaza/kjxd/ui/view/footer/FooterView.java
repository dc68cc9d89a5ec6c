/*
 * A centered line of text at the foot of a list that shows a status message.
 */
package com.dalsaza.kjxd.ui.view.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;

/**
 * The foot of a goods list: 1 loading, 4 nothing more, otherwise "tap for more".
 */
public class FooterView extends LinearLayout {

	private final TextView text;

	public FooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		text = new TextView(context);
		// 48 density-independent pixels, so a density of 2 gives a minimum of 96 pixels.
		text.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
		text.setGravity(Gravity.CENTER);
		addView(text);
		setStatus(0);
	}

	public void setStatus(int status) {
		// Any status other than 1 or 4, the constructor's 0 included, shows load_more.
		text.setText(status == 1 ? R.string.loading : status == 4 ? R.string.no_more : R.string.load_more);
	}

	public void setContentVisibility(int visibility) {
		text.setVisibility(visibility);
	}
}
