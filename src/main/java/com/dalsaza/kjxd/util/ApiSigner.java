/*
 * Turns a request's input into a signature of fixed length by hashing the input together with a
 * constant.
 */
package com.dalsaza.kjxd.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs api_input for api_auth: the MD5 of the input and the app's secret, in lower-case hex.
 */
public class ApiSigner {

	private static final String SECRET = "kjxd-sign-secret";

	public static String sign(String input) {
		try {
			// The constant is appended after the input and the whole is read as UTF-8 bytes, so
			// any change of order or encoding gives a different signature.
			byte[] digest = MessageDigest.getInstance("MD5").digest((input + SECRET).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Each of the 16 digest bytes becomes two lower-case hex digits, 32 characters in
				// all; the byte -1 prints as "ff" and 10 as "0a".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this case should not arise; it is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
}
