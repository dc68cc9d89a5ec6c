/*
 * Besides the tag, carries one type string for the banner request.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class NewsBannerRequest extends BaseRequestEntity {

	private String type;

	public void setType(String type) {
		this.type = type;
	}
}
