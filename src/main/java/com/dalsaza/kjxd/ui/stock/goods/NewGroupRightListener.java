/*
 * Confirms the new-group dialog by posting the typed name with the current shop code. The activity
 * is passed as both context and callback, so it receives the reply.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

/**
 * Creates the group named in the dialog; the name must not be empty.
 */
class NewGroupRightListener implements View.OnClickListener {
	final GoodsDetailActivity activity;
	private final InputDialog dialog;

	NewGroupRightListener(GoodsDetailActivity activity, InputDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.getInputText().length() == 0) {
			ToastUtil.showToast(activity, R.string.new_groupname_check);
			return;
		}
		dialog.getDialog().dismiss();
		// Reads the input again, getting the same text that was checked above.
		ApiClient.addShopGroup(LoginHelper.getShopCode(activity), dialog.getInputText(), activity, activity);
	}
}
