/*
 * Confirm action of the logout dialog. It logs the user out, shows the exit toast, closes
 * SettingActivity through its activity field, hides the logout button and dismisses the dialog
 * that created it.
 */
package com.dalsaza.kjxd.ui.setting;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.ConfirmDialog;
import com.dalsaza.kjxd.util.ToastUtil;

class LogoutClickListener implements View.OnClickListener {

	final SettingActivity settingActivity;
	private final ConfirmDialog dialog;

	LogoutClickListener(SettingActivity settingActivity, ConfirmDialog dialog) {
		this.settingActivity = settingActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		LoginHelper.logout(settingActivity.activity);
		ToastUtil.showToast(settingActivity.activity, settingActivity.getString(R.string.setting_exit));
		settingActivity.activity.finish();
		settingActivity.logoutButton.setVisibility(View.GONE);
		dialog.dismissDialog();
	}
}
