/*
 * Confirm handler for the group picker opened by GoodsManageFragement. It checks that at least one
 * group is chosen, saves the selection for the selected goods, and updates the fragment's
 * groupList.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;
import com.dalsaza.kjxd.util.ToastUtil;

class GroupSelectConfirmListener implements View.OnClickListener {

	final GoodsManageFragement fragment;
	/**
	 * 分组选择dialog
	 */
	private final GroupSelectDialog selectDialog;

	GroupSelectConfirmListener(GoodsManageFragement fragment, GroupSelectDialog selectDialog) {
		this.fragment = fragment;
		this.selectDialog = selectDialog;
	}

	@Override
	public void onClick(View v) {
		// Null or an empty selection shows a toast and returns, so the dialog stays open and
		// nothing is sent.
		if ((selectDialog.getSelectedGroupCodes() == null)
				|| (selectDialog.getSelectedGroupCodes().size() == 0)) {
			ToastUtil.showToast(fragment.getActivity(),
					R.string.group_must_have_one);
			return;
		}
		// Depends on fragment.selectedGoods being set, because its code is read here.
		fragment.saveGoodsGroups(LoginHelper.getShopCode(fragment.getActivity()),
				fragment.selectedGoods.getGoodsCode(), selectDialog.getSelectedGroupCodes());
		// groupList is replaced right after the request is sent, without waiting for the server's
		// reply.
		fragment.groupList = selectDialog.getSelectedGroups();
		selectDialog.getDialog().dismiss();
	}
}
