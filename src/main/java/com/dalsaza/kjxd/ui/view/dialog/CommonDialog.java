/*
 * An action sheet with no behavior of its own beyond ActionSheetDialog.
 */
package com.dalsaza.kjxd.ui.view.dialog;

import android.content.Context;

/**
 * Asks to confirm an action on a goods item of a group.
 */
public class CommonDialog extends ActionSheetDialog {

	public CommonDialog(Context context) {
		super(context);
	}
}
