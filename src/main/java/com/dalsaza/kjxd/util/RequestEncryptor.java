/*
 * Holds one shared encryptor whose encrypt turns a string into Base64 cipher text under a fixed
 * key; each call makes its own Cipher.
 */
package com.dalsaza.kjxd.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the request JSON sent as api_input: AES (ECB, PKCS5 padding) with the app's key,
 * then Base64 without line breaks.
 */
public class RequestEncryptor {

	private static final byte[] KEY = "kjxd-request-key".getBytes(StandardCharsets.UTF_8);
	private static RequestEncryptor instance;

	public static RequestEncryptor getInstance() {
		if (instance == null) {
			instance = new RequestEncryptor();
		}
		return instance;
	}

	/**
	 * Any cipher error is thrown to the caller rather than handled here.
	 */
	public String encrypt(String content) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		// The content is encrypted as UTF-8 bytes; NO_WRAP keeps the result on one line so it can
		// be sent as a single parameter value.
		return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}
}
