/*
 * Carries the sent code, which ResendCodeCallback copies into the activity's verifyCode.
 */
package com.dalsaza.kjxd.bean.responseentity;

public class VerifyCodeResponse extends BaseResponseEntity {

	private String vCode;

	public String getvCode() {
		return vCode;
	}
}
