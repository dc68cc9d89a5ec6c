/*
 * Reads the installed version name and stored string values from one private preferences file.
 */
package com.dalsaza.kjxd.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version, and the values that the push service stores for requests (userId, channelId,
 * sqNum).
 */
public class RequestParamUtil {

	public static final String PREFS_NAME = "request_param";

	public static String getAppVersion(Context context) {
		try {
			// Looks up this app's own package; an empty string is returned if the lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getValue(String key, Context context) {
		// Mode 0 is a private file; a key that was never stored reads as "".
		return context.getSharedPreferences(PREFS_NAME, 0).getString(key, "");
	}
}
