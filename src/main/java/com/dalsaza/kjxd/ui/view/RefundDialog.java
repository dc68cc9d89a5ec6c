/*
 * A dialog built on the dialog_refund layout, whose title and two buttons are found once in the
 * constructor and then filled in by the caller. The title setters and setDimAmount return the
 * dialog so calls can be chained; the button setters and setContentLayout do not.
 */
package com.dalsaza.kjxd.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;

/**
 * A dialog with an optional title, the caller's content, and a left and a right button.
 */
public class RefundDialog extends Dialog {

	private final TextView titleView;
	private final TextView leftButton;
	private final TextView rightButton;

	public RefundDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_refund);
		titleView = (TextView) findViewById(R.id.refund_dialog_title);
		leftButton = (TextView) findViewById(R.id.refund_dialog_left);
		rightButton = (TextView) findViewById(R.id.refund_dialog_right);
	}

	public void setContentLayout(View view) {
		FrameLayout content = (FrameLayout) findViewById(R.id.refund_dialog_content);
		// Clearing first means each call replaces the content rather than stacking views.
		content.removeAllViews();
		content.addView(view);
	}

	public RefundDialog setTitleText(String title) {
		titleView.setText(title);
		return this;
	}

	public RefundDialog setTitleVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden title takes no space.
		titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public RefundDialog setDimAmount(float amount) {
		// A value of 0 leaves the screen behind undimmed and 1 makes it fully dark.
		getWindow().setDimAmount(amount);
		return this;
	}

	public void setLeftText(String text) {
		leftButton.setText(text);
	}

	public void setRightText(String text) {
		rightButton.setText(text);
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	public void setRightButtonVisible(boolean visible) {
		rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
