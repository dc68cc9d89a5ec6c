/*
 * Login body with mobile number and password; it has no getters, so values are only written.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class LoginRequest extends BaseRequestEntity {

	private String mobile;
	private String password;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
