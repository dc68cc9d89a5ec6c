/*
 * On confirm, closes the dialog and calls the static GoodsGroupFragement.deleteGroup with the
 * fragment, the logged-in shop code and the bound group's code.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.bean.GroupEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

class GroupDeleteConfirmListener implements View.OnClickListener {

	final GoodsGroupFragement fragment;
	private final ActionSheetDialog confirmDialog;
	private final GroupEntity group;

	GroupDeleteConfirmListener(GoodsGroupFragement fragment, ActionSheetDialog confirmDialog, GroupEntity group) {
		this.fragment = fragment;
		this.confirmDialog = confirmDialog;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the request, so it is already closed whatever the
		// delete's outcome.
		confirmDialog.getDialog().dismiss();
		GoodsGroupFragement.deleteGroup(fragment, LoginHelper.getShopCode(fragment.getActivity()), group
				.getGroupCode());
	}
}
