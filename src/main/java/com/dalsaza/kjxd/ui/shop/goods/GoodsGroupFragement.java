/*
 * Keeps the shop's groups in a list that backs the ArrayAdapter. Each row's buttons carry their
 * group as the view tag, and onClick reads it to choose between rename, delete and move up. Every
 * successful GoodsGroupEntity reply replaces the whole list and also stores it in AppApplication
 * for other screens. A failed reply shows the server's message, and the list stays as it was.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.kjxd.AppApplication;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.GroupEntity;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseFragment;
import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's groups: add, rename, delete, move up, and open a group's goods. Every reply carries
 * the shop's whole group list.
 */
public class GoodsGroupFragement extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final List<GroupEntity> groups = new ArrayList<GroupEntity>();
	private ArrayAdapter<GroupEntity> adapter;

	@Override
	public void initViews() {
		setContentLayout(R.layout.fragement_goods_group);
		// Because the adapter is built on the groups list, adapter.clear and addAll change groups
		// too, so moveUp and onItemClick always read what the list shows.
		adapter = new ArrayAdapter<GroupEntity>(getActivity(), R.layout.item_goods_group, R.id.tv_group_name, groups) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(R.id.tv_group_name)).setText(getItem(position).getGroupName());
				for (int id : new int[] { R.id.tv_group_rename, R.id.tv_group_delete, R.id.tv_group_up }) {
					// Tags are set again each time a row is bound, so a recycled row always points
					// at the group it now shows.
					row.findViewById(id).setTag(getItem(position));
					row.findViewById(id).setOnClickListener(GoodsGroupFragement.this);
				}
				return row;
			}
		};
		ListView list = (ListView) findView(R.id.lv_goods_group);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		findView(R.id.btn_new_group).setOnClickListener(this);
	}

	@Override
	public void loadData() {
		ApiClient.getShopGroup(LoginHelper.getShopCode(getActivity()), this, getActivity());
	}

	@Override
	public void onClick(View v) {
		// The new-group button has no tag, so group is null in that case; only the row-button
		// cases use it.
		GroupEntity group = (GroupEntity) v.getTag();
		switch (v.getId()) {
		case R.id.btn_new_group: {
			InputDialog dialog = new InputDialog(getActivity());
			dialog.setTitle(getString(R.string.new_group));
			dialog.setHint(getString(R.string.new_groupname));
			dialog.getDialog().setCancelClickListener(new GroupNameCancelListener(this, dialog));
			dialog.getDialog().setConfirmClickListener(new GroupNameConfirmListener(this, dialog));
			dialog.getDialog().show();
			break;
		}
		case R.id.tv_group_rename: {
			InputDialog dialog = new InputDialog(getActivity());
			dialog.setTitle(getString(R.string.group_rename));
			// The current name is shown as the hint, and the input starts empty.
			dialog.setHint(group.getGroupName());
			dialog.getDialog().setCancelClickListener(new GroupEditCancelListener(this, dialog));
			dialog.getDialog().setConfirmClickListener(new GroupEditSaveListener(this, dialog, group));
			dialog.getDialog().show();
			break;
		}
		case R.id.tv_group_delete: {
			ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
			dialog.setMessage(getString(R.string.group_delete_confirm, group.getGroupName()));
			dialog.getDialog().setCancelClickListener(new GroupDeleteCancelListener(this, dialog));
			dialog.getDialog().setConfirmClickListener(new GroupDeleteConfirmListener(this, dialog, group));
			dialog.getDialog().show();
			break;
		}
		case R.id.tv_group_up:
			moveUp(group);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the new order of the groups, this one a place higher.
	 */
	private void moveUp(GroupEntity group) {
		List<String> order = new ArrayList<String>();
		for (GroupEntity item : groups) {
			order.add(item.getGroupCode());
		}
		// If the group is already first (0) or no longer in the list (-1), no request is sent.
		int at = order.indexOf(group.getGroupCode());
		if (at > 0) {
			// Takes the group out and reinserts it one place earlier. For example, [A,B,C] with C
			// at 2 becomes [A,C,B], and that order is sent.
			order.add(at - 1, order.remove(at));
			ApiClient.sequenceShopGroup(LoginHelper.getShopCode(getActivity()), order, this, getActivity());
		}
	}

	final void renameGroup(String shopCode, String groupCode, String name) {
		ApiClient.changeShopGroup(shopCode, groupCode, name, this, getActivity());
	}

	static void deleteGroup(GoodsGroupFragement fragment, String shopCode, String groupCode) {
		ApiClient.deleteShopGroup(shopCode, groupCode, fragment, fragment.getActivity());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The group at the tapped position goes to GoodsGroupActivity in the "group" extra.
		startActivity(new Intent(getActivity(), GoodsGroupActivity.class).putExtra("group", groups.get(position)));
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		if (entity.code != 1) {
			ToastUtil.showToast(getActivity(), entity.message);
		} else if (entity.responseVo instanceof GoodsGroupEntity) {
			List<GroupEntity> list = ((GoodsGroupEntity) entity.responseVo).getGroup();
			// The list is stored app-wide before it is shown, so other screens see the same groups
			// as this one.
			AppApplication.getInstance().setGroups(list);
			adapter.clear();
			adapter.addAll(list);
		}
	}
}
