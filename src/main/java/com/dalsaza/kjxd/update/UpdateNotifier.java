/*
 * Shows one reply's update either as the screen's tip, through the callback, or as an action sheet
 * whose buttons close it and report the choice through the same callback.
 */
package com.dalsaza.kjxd.update;

import android.content.Context;
import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.view.UpdateDialogHost;
import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

/**
 * Offers a newer version: a dialog with "update" and "ignore", or the screen's tip. Status "2"
 * must be installed, so it can't be skipped.
 */
public class UpdateNotifier {

	private final Context context;
	private final UpdateDialogHost.UpdateDialogCallback callback;

	public UpdateNotifier(Context context, UpdateDialogHost.UpdateDialogCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	void offer(final UpdateInfo info, boolean showDialog) {
		// Every status but "2" can be skipped: status "1" keeps the ignore button, while status
		// "2" hides it.
		boolean skipAble = !"2".equals(info.getStatus());
		if (!showDialog) {
			// The tip gets only the title and the skip rule; the reply's content appears only in
			// the dialog.
			callback.showUpdateTip(info.response.getTitle(), skipAble);
			return;
		}
		final ActionSheetDialog dialog = new ActionSheetDialog(context);
		dialog.setTitle(info.response.getTitle());
		dialog.setMessage(info.response.getContent());
		dialog.getDialog().setConfirmButtonText(context.getString(R.string.update_now));
		dialog.getDialog().setCancelButtonText(context.getString(R.string.update_ignore));
		// Hiding the ignore button is what keeps a status "2" update from being skipped in the
		// dialog.
		dialog.getDialog().findViewById(R.id.sheet_cancel).setVisibility(skipAble ? View.VISIBLE : View.GONE);
		dialog.getDialog().setConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button closes the sheet first and then reports the same info that was
				// offered.
				dialog.getDialog().dismiss();
				callback.onUpdateConfirm(info);
			}
		});
		dialog.getDialog().setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.getDialog().dismiss();
				callback.onUpdateIgnore(info);
			}
		});
		dialog.getDialog().show();
	}
}
