/*
 * Adds a single text box to an action sheet and hands back its text with surrounding spaces
 * trimmed, so "  ab " gives "ab".
 */
package com.dalsaza.kjxd.ui.view.dialog;

import android.content.Context;
import android.widget.EditText;

/**
 * Asks for one line of text.
 */
public class InputDialog extends ActionSheetDialog {

	private final EditText input;

	public InputDialog(Context context) {
		super(context);
		input = new EditText(context);
		setContent(input);
	}

	public void setHint(String hint) {
		input.setHint(hint);
	}

	public String getInputText() {
		return input.getText().toString().trim();
	}
}
