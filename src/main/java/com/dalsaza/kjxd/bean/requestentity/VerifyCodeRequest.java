/*
 * Asks for a code for a mobile number; codeType is a string telling which kind.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class VerifyCodeRequest extends BaseRequestEntity {

	private String mobile;
	private String codeType;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
}
