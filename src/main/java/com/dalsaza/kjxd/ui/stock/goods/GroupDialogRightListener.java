/*
 * Confirms the group picker: it checks the selection, closes the dialog, and asks the activity to
 * submit the groups for the goods code the activity was opened with.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;
import com.dalsaza.kjxd.util.ToastUtil;

/**
 * Saves the picked groups; at least one is needed.
 */
class GroupDialogRightListener implements View.OnClickListener {
	final GoodsDetailActivity activity;
	private final GroupSelectDialog dialog;

	GroupDialogRightListener(GoodsDetailActivity activity, GroupSelectDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.getSelectedGroupCodes().isEmpty()) {
			// The dialog stays open so a group can still be picked.
			ToastUtil.showToast(activity, R.string.group_must_have_one);
			return;
		}
		dialog.getDialog().dismiss();
		activity.submitGroupSelection(LoginHelper.getShopCode(activity), activity.getIntent().getStringExtra("GOODS_CODE"),
				dialog.getSelectedGroupCodes());
	}
}
