/*
 * An action sheet adding no behavior to ActionSheetDialog.
 */
package com.dalsaza.kjxd.ui.view.dialog;

import android.content.Context;

/**
 * Offers to take a goods item out of its group.
 */
public class OptionDialog extends ActionSheetDialog {

	public OptionDialog(Context context) {
		super(context);
	}
}
