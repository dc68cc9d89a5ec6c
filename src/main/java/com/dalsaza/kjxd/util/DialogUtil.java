/*
 * Wraps a view in a plain AlertDialog and shows it at once, returning the dialog so the caller can
 * dismiss it.
 */
package com.dalsaza.kjxd.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class DialogUtil {

	/**
	 * Shows the view in a dialog and returns it.
	 */
	public static AlertDialog showDialog(Activity activity, View view) {
		return new AlertDialog.Builder(activity).setView(view).show();
	}
}
