package com.dalsaza.kjxd.util;

/**
 * Guards buttons against a double tap.
 */
public class BitmapUtil {

	private static long lastClick;

	/**
	 * True when the previous tap was less than half a second ago.
	 */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClick < 500;
		lastClick = now;
		return fast;
	}

	public static android.graphics.Bitmap loadBitmap(String path) {
		return android.graphics.BitmapFactory.decodeFile(path);
	}
}
