/*
 * Finds the first ListView in a dialog's window by a depth-first search, so tests can click rows
 * of list dialogs; returns null if there is none.
 */
package com.dalsaza.kjxd.ui.shop;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Finds the list in a dialog.
 */
public class ShopTestViews {

	public static ListView list(Dialog dialog) {
		return find(dialog.getWindow().getDecorView());
	}

	private static ListView find(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
