/*
 * Builds styled strings by laying one size or colour span over a range of characters; setColorSpan
 * adds to an existing string, so it can follow setSizeSpan.
 */
package com.dalsaza.kjxd.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtil {

	/**
	 * The text with the characters from start to end in the given size, in sp.
	 */
	public static SpannableString setSizeSpan(String text, int start, int end, int sizeSp) {
		SpannableString span = new SpannableString(text);
		// start is included and end is not: for "¥12.50" with 1 and 3 only "12" is sized; text
		// later inserted at either edge does not take the style.
		span.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	public static SpannableString setColorSpan(SpannableString span, int start, int end, int color) {
		// Changes and returns the same object, not a copy.
		span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * The text with the characters from start to end in the given colour.
	 */
	public static SpannableString buildColorSpan(String text, int start, int end, int color) {
		SpannableString span = new SpannableString(text);
		// The same as setColorSpan applied to a new SpannableString.
		span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
