/*
 * Receives UpdateManager results for SettingActivity: a success passes the new info to
 * showUpdateStatus, which refreshes the release-note line, and a failure shows the no-network
 * toast using the application context.
 */
package com.dalsaza.kjxd.ui.setting;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.update.UpdateInfo;
import com.dalsaza.kjxd.update.UpdateManager;
import com.dalsaza.kjxd.util.ToastUtil;

class SettingUpdateResultHandler implements UpdateManager.UpdateListener {
	final SettingActivity activity;

	SettingUpdateResultHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateSuccess(UpdateInfo updateInfo){
		activity.showUpdateStatus(updateInfo);
	}
	
	@Override
	public void onUpdateFailure() {
		ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.no_net));
		
	}
}
