/*
 * Save handler for the rename dialog. With text present, it closes the dialog and asks the
 * fragment to rename the bound group for the logged-in shop; otherwise it shows a tip.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.GroupEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.util.ToastUtil;

class GroupEditSaveListener implements View.OnClickListener {

	final GoodsGroupFragement fragment;
	private final InputDialog nameSetDialog;
	private final GroupEntity group;

	GroupEditSaveListener(GoodsGroupFragement  fragment, InputDialog nameSetDialog, GroupEntity group) {
		this.fragment = fragment;
		this.nameSetDialog = nameSetDialog;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty is true for null or "", so the dialog stays open for retyping. Input
		// of only spaces counts as text and is sent as the new name.
		if (!TextUtils.isEmpty(nameSetDialog.getInputText())) {
			nameSetDialog.getDialog().dismiss();
			fragment.renameGroup(LoginHelper.getShopCode(fragment.getActivity()), group.getGroupCode(),
					nameSetDialog.getInputText());
			return;
		}
		ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.group_name_is_empty_tip));
	}
}
