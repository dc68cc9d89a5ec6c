/*
 * Small picture helpers for decoding, scaling, copying and shrinking images before upload, with an
 * app-wide guard against double taps.
 */
package com.dalsaza.kjxd.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	/**
	 * One timestamp for the whole app, so a tap on any guarded button counts against a tap on any
	 * other.
	 */
	private static long lastClick;

	/**
	 * True when the previous tap was less than half a second ago; guards buttons against a double tap.
	 */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		// Taps at 1000 ms and 1400 ms make the second one return true; the first call after start
		// compares against 0 and returns false.
		boolean fast = now - lastClick < 500;
		// Updated on every call, even a rejected one, so a tap every 400 ms keeps being rejected.
		lastClick = now;
		return fast;
	}

	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * A JPEG copy of the picture at most 1280 pixels wide, for upload; the file itself when it
	 * can't be read as a picture.
	 */
	public static File compressImage(String path) {
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeFile(path);
		} catch (RuntimeException notAPicture) {
			bitmap = null;
		}
		if (bitmap == null) {
			return new File(path);
		}
		if (bitmap.getWidth() > 1280) {
			// Integer division keeps the aspect ratio: 4000×3000 becomes 1280×960, and 3000×1001
			// becomes 1280×427.
			bitmap = scaleBitmap(bitmap, 1280, bitmap.getHeight() * 1280 / bitmap.getWidth());
		}
		try {
			// Written to the system's temporary folder under a new name on each call; nothing here
			// deletes the file.
			File out = File.createTempFile("upload", ".jpg");
			try (FileOutputStream stream = new FileOutputStream(out)) {
				// Quality 85 of 100; a picture 1280 pixels wide or narrower is still re-encoded as
				// JPEG.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
			}
			return out;
		} catch (IOException e) {
			// If writing fails the caller gets the original file, so there is always a file to
			// upload.
			return new File(path);
		}
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * A copy that can be drawn on, in full colour.
	 */
	public static Bitmap convertBitmap(Bitmap bitmap) {
		// The copy is mutable, so a Canvas can draw on it, and the bitmap passed in is left
		// unchanged.
		return bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}
}
