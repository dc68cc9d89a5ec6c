/*
 * Handles the update dialog's actions for SettingActivity. Confirming marks the info as updating
 * and starts the download with the application context. Ignoring does nothing. A tip request shows
 * an UpdateTipWindow just below the settings layout.
 */
package com.dalsaza.kjxd.ui.setting;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.view.UpdateDialogHost;
import com.dalsaza.kjxd.update.UpdateInfo;
import com.dalsaza.kjxd.update.UpdateManager;
import com.dalsaza.kjxd.update.UpdateTipWindow;

class SettingUpdateActionHandler implements UpdateDialogHost.UpdateDialogCallback {
	final SettingActivity activity;

	SettingUpdateActionHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateConfirm(UpdateInfo info) {
		info.markUpdating();
		UpdateManager.getInstance(activity.activity).downloadUpdate(activity.getApplicationContext(), info);
	}

	@Override
	public void onUpdateIgnore(UpdateInfo info) {
		
	}

	@Override
	public void showUpdateTip(String title, boolean skipAble) {
		// The window takes the inverse of skipAble; it reacts to touches, including ones outside
		// it, without taking focus, and hides its close control.
		UpdateTipWindow tipWindow = new UpdateTipWindow(activity, title, !skipAble);
		tipWindow.setTouchable(true);
		tipWindow.setOutsideTouchable(true);
		tipWindow.setFocusable(false);
		tipWindow.setCloseVisibility(View.GONE);
		tipWindow.showAsDropDown(activity.findViewById(R.id.setting_layout), 0, -2);
	}
	
}
