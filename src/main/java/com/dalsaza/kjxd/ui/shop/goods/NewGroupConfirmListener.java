/*
 * Confirm handler for the new-group dialog on GoodsManageFragement. It sends non-empty names to
 * the add-group request and shows a tip for empty ones.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

class NewGroupConfirmListener implements View.OnClickListener {

	final GoodsManageFragement fragment;
	/**
	 * 输入dialog
	 */
	private final InputDialog inputDialog;

	NewGroupConfirmListener(GoodsManageFragement fragment, InputDialog inputDialog) {
		this.fragment = fragment;
		this.inputDialog = inputDialog;
	}

	@Override
	public void onClick(View view) {
		// Null or "" keeps the dialog open with a tip, while a name of only spaces is accepted.
		if (!TextUtils.isEmpty(inputDialog.getInputText())) {
			inputDialog.getDialog().dismiss();
			// The reply goes to the fragment's shared apiCallback, unlike
			// GroupNameConfirmListener, which passes the group fragment itself.
			ApiClient.addShopGroup(LoginHelper.getShopCode(fragment.getActivity()),
					inputDialog.getInputText(), fragment.apiCallback, fragment.getActivity());
			return;
		}
		ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.new_groupname_check));
	}
}
