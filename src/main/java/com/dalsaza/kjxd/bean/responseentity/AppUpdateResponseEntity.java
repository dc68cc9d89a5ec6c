/*
 * Read-only update-check reply. status is a string code, so compare it with equals; title, content
 * and downloadUrl go with the codes "1" and "2".
 */
package com.dalsaza.kjxd.bean.responseentity;

/**
 * The server's word on the app's version: status "0" or "3" up to date, "1" a newer version,
 * "2" a newer version that must be installed.
 */
public class AppUpdateResponseEntity extends BaseResponseEntity {

	private String status;
	private String title;
	private String content;
	private String downloadUrl;

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
