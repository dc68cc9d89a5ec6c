/*
 * Read-only data holder with a user token, a user phone and a member code.
 */
package com.dalsaza.kjxd.bean;

public class LoginEntity {

	private String user_token;
	private String user_phone;
	private String mem_code;

	public String getUser_token() {
		return user_token;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public String getMem_code() {
		return mem_code;
	}
}
