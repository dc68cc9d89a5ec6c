/*
 * Holds only the callback a screen implements to confirm, ignore or announce an offered update.
 */
package com.dalsaza.kjxd.ui.view;

import com.dalsaza.kjxd.update.UpdateInfo;

/**
 * What a screen does with an offered update.
 */
public class UpdateDialogHost {

	public interface UpdateDialogCallback {
		void onUpdateConfirm(UpdateInfo info);

		void onUpdateIgnore(UpdateInfo info);

		void showUpdateTip(String title, boolean skipAble);
	}
}
