/*
 * Confirm handler for the new-group name dialog on GoodsGroupFragement. It refuses empty input
 * with a tip and otherwise closes the dialog and sends the add-group request.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

class GroupNameConfirmListener implements View.OnClickListener {

	final GoodsGroupFragement fragment;
	/**
	 * 组名输入dialog
	 */
	private final InputDialog nameSetDialog;

	GroupNameConfirmListener(GoodsGroupFragement fragment, InputDialog nameSetDialog) {
		this.fragment = fragment;
		this.nameSetDialog = nameSetDialog;
	}

	@Override
	public void onClick(View v) {
		// Null or "" keeps the dialog open, while a name of only spaces passes this check.
		if (TextUtils.isEmpty(nameSetDialog.getInputText())) {
			ToastUtil.showToast(fragment.getActivity(),
					fragment.getString(R.string.group_name_is_empty_tip));
		} else {
			nameSetDialog.getDialog().dismiss();
			// The fragment itself is passed as the reply handler for the add-group call.
			ApiClient.addShopGroup(LoginHelper.getShopCode(fragment.getActivity()), nameSetDialog.getInputText(),
					fragment, fragment.getActivity());
		}
	}
}
