/*
 * Adds the account's mobile, shopCode, userToken and memberCode, all strings, to the base reply's
 * code and message.
 */
package com.dalsaza.kjxd.bean.responseentity;

public class LoginResponse extends BaseResponseEntity {

	private String mobile;
	private String shopCode;
	private String userToken;
	private String memberCode;

	public String getMobile() {
		return mobile;
	}

	public String getShopCode() {
		return shopCode;
	}

	public String getUserToken() {
		return userToken;
	}

	public String getMemberCode() {
		return memberCode;
	}
}
