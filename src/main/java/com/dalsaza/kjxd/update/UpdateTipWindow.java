/*
 * A full-width pop-up strip with the update's title and a close icon that dismisses it; a forced
 * update's title is set inside the update_must text.
 */
package com.dalsaza.kjxd.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsaza.kjxd.R;

/**
 * A strip that tells of a newer version; mustUpdate marks one that can't be skipped.
 */
public class UpdateTipWindow extends PopupWindow implements View.OnClickListener {

	private final View closeView;

	public UpdateTipWindow(Context context, String title, boolean mustUpdate) {
		// The layout is inflated without a parent; the window sets it to the full width and to the
		// height its content needs.
		super(LayoutInflater.from(context).inflate(R.layout.window_update_tip, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView titleView = (TextView) getContentView().findViewById(R.id.tv_update_tip);
		// For a forced update the title is the format argument of update_must; otherwise it is
		// shown unchanged.
		titleView.setText(mustUpdate ? context.getString(R.string.update_must, title) : title);
		closeView = getContentView().findViewById(R.id.iv_update_tip_close);
		closeView.setOnClickListener(this);
	}

	/**
	 * Lets the caller hide the close icon, for example with View.GONE, so that a tap can't dismiss
	 * the strip.
	 */
	public void setCloseVisibility(int visibility) {
		closeView.setVisibility(visibility);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
