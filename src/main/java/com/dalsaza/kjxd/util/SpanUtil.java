package com.dalsaza.kjxd.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class SpanUtil {

	/**
	 * The text with the characters from start to end in the given colour.
	 */
	public static SpannableString buildColorSpan(String text, int start, int end, int color) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
