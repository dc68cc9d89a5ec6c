/*
 * Shows short toasts from a string or from a string resource.
 */
package com.dalsaza.kjxd.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty message shows nothing.
 */
public class ToastUtil {

	public static void showToast(Context context, String message) {
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(Context context, int messageId) {
		// The resource is read first, so a resource with empty text also shows nothing.
		showToast(context, context.getString(messageId));
	}
}
