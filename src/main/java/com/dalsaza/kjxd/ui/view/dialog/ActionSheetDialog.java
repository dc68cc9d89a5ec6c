/*
 * Wraps a SheetDialog built on the dialog_action_sheet layout and sets its title, message and
 * extra content by looking the views up by id on each call. Subclasses add their own views with
 * setContent, which adds rather than replaces, so two calls leave both views in place. They reach
 * the buttons through getDialog, and no button closes the sheet unless its listener does.
 */
package com.dalsaza.kjxd.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.kjxd.R;

/**
 * A sheet with a title, a message and two buttons, cancel and confirm; each button runs its
 * listener, which dismisses the sheet itself.
 */
public class ActionSheetDialog {

	private final SheetDialog dialog;

	public ActionSheetDialog(Context context) {
		dialog = new SheetDialog(context);
	}

	public void setTitle(String title) {
		TextView view = (TextView) dialog.findViewById(R.id.sheet_title);
		view.setText(title);
		// A null or empty title hides the title row, so a sheet can show the message alone.
		view.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	public void setMessage(String message) {
		((TextView) dialog.findViewById(R.id.sheet_message)).setText(message);
	}

	public SheetDialog getDialog() {
		return dialog;
	}

	/**
	 * Puts a view between the message and the buttons.
	 */
	protected void setContent(View view) {
		((ViewGroup) dialog.findViewById(R.id.sheet_content)).addView(view);
	}

	public static class SheetDialog extends Dialog {

		SheetDialog(Context context) {
			super(context);
			// The buttons come from this layout, so the SheetDialog setters work as soon as it is
			// built.
			setContentView(R.layout.dialog_action_sheet);
		}

		public void setCancelButtonText(String text) {
			((TextView) findViewById(R.id.sheet_cancel)).setText(text);
		}

		public void setConfirmButtonText(String text) {
			((TextView) findViewById(R.id.sheet_confirm)).setText(text);
		}

		public void setCancelClickListener(View.OnClickListener listener) {
			findViewById(R.id.sheet_cancel).setOnClickListener(listener);
		}

		public void setConfirmClickListener(View.OnClickListener listener) {
			findViewById(R.id.sheet_confirm).setOnClickListener(listener);
		}
	}
}
