/*
 * Wraps one private preferences file per mode as a string cache; each getInstance makes a new
 * wrapper, but calls with the same mode share one file.
 */
package com.dalsaza.kjxd.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value caches kept across starts, one per mode: mode 3 holds request times, mode 4 reply
 * bodies.
 */
public class CacheStore {

	private final SharedPreferences prefs;

	private CacheStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public static CacheStore getInstance(int mode, Context context) {
		// The application context keeps no screen alive; mode 3 uses the file "cache_3".
		return new CacheStore(context.getApplicationContext().getSharedPreferences("cache_" + mode, 0));
	}

	public String get(String key) {
		// A missing key reads as "", so it can't be told apart from a stored empty value.
		return prefs.getString(key, "");
	}

	public void put(String key, String value) {
		// commit writes synchronously on the calling thread.
		prefs.edit().putString(key, value).commit();
	}
}
