/*
 * Carries the mobile number, vCode and new password as strings; the setter name setvCode follows
 * the field name.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class SetPasswordRequest extends BaseRequestEntity {

	private String mobile;
	private String vCode;
	private String password;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setvCode(String vCode) {
		this.vCode = vCode;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
