/*
 * Wraps one update reply and answers whether it offers a new version; UpdateManager copies its
 * updating flag from check to check, so a download in progress is not offered again.
 */
package com.dalsaza.kjxd.update;

import com.dalsaza.kjxd.bean.responseentity.AppUpdateResponseEntity;

/**
 * The last update check's result.
 */
public class UpdateInfo {

	final AppUpdateResponseEntity response;
	boolean updating;

	UpdateInfo(AppUpdateResponseEntity response) {
		this.response = response;
	}

	public String getStatus() {
		return response.getStatus();
	}

	boolean hasUpdate() {
		// Only statuses "0" and "3" mean no update; any other, a null status included, counts as
		// one.
		return !"0".equals(getStatus()) && !"3".equals(getStatus());
	}

	/**
	 * The update is being downloaded: checks no longer offer it.
	 */
	public void markUpdating() {
		updating = true;
	}
}
