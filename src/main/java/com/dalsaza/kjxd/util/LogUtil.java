/*
 * Sends the app's debug messages to Logcat under a single tag, so they can be filtered together.
 */
package com.dalsaza.kjxd.util;

import android.util.Log;

import com.dalsaza.kjxd.AppConfig;

/**
 * Debug logging, on while AppConfig.DEBUG is.
 */
public class LogUtil {

	public static void log(String message) {
		if (AppConfig.DEBUG) {
			Log.d("kjxd", message);
		}
	}
}
