/*
 * Unlike the other replies it does not extend BaseResponseEntity, so it has no resultCode or tag.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.LoginEntity;

/**
 * What the community page hands to the app: an action type and the user it concerns.
 */
public class LoginResponseEntity {

	private String type;
	private LoginEntity obj;

	public String getType() {
		return type;
	}

	public LoginEntity getObj() {
		return obj;
	}
}
