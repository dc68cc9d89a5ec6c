/*
 * Write-only body holding the app's version as text, next to the inherited tag.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class AppUpdateRequestEntity extends BaseRequestEntity {

	private String appVersion;

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
}
