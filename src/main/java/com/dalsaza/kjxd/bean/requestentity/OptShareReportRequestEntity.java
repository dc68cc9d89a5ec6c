/*
 * Names a single share by its code, with nothing else besides the tag.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class OptShareReportRequestEntity extends BaseRequestEntity {

	private String shareCode;

	public void setShareCode(String shareCode) {
		this.shareCode = shareCode;
	}
}
