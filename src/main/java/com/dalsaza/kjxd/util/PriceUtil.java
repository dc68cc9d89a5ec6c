/*
 * Formats price strings to two decimals and checks mobile numbers against a fixed pattern.
 */
package com.dalsaza.kjxd.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

public class PriceUtil {

	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * A price with two decimals: "12.5" gives "12.50"; a blank or bad one gives "0.00".
	 */
	public static String formatPrice(String price) {
		try {
			// Spaces are trimmed first and halves round away from zero: "12.345" gives "12.35" and
			// "-0.005" gives "-0.01"; a null price fails at trim and is caught below.
			return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (RuntimeException e) {
			return "0.00";
		}
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isPhoneNumber(String phone) {
		// Any length other than 11, or a second digit of 0, 1 or 2, fails the match.
		return phone != null && PHONE.matcher(phone).matches();
	}
}
