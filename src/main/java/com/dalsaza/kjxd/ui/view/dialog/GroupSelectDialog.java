/*
 * Lists the shop's groups as multiple-choice rows above a new-group button, inside an action
 * sheet. The constructor checks each row whose group code also appears in the selected list.
 * getSelectedGroups and getSelectedGroupCodes then read the checked rows back, in list order, by
 * index into the same groups list.
 */
package com.dalsaza.kjxd.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.GroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the groups of a goods item among the shop's groups; its "new group" button runs the
 * update listener.
 */
public class GroupSelectDialog extends ActionSheetDialog {

	private final List<GroupEntity> groups;
	private final ListView listView;
	private final Button newGroupButton;

	public GroupSelectDialog(Context context, List<GroupEntity> groups, List<GroupEntity> selected) {
		super(context);
		// A null list becomes empty, so the dialog shows no rows instead of failing.
		this.groups = groups == null ? new ArrayList<GroupEntity>() : groups;
		List<String> names = new ArrayList<String>();
		for (GroupEntity group : this.groups) {
			names.add(group.getGroupName());
		}
		listView = new ListView(context);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, names));
		// Row i and groups.get(i) stay matched because the names were added in the same order.
		for (int i = 0; i < this.groups.size(); i++) {
			listView.setItemChecked(i, contains(selected, this.groups.get(i)));
		}
		newGroupButton = new Button(context);
		newGroupButton.setText(R.string.new_group);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(listView);
		content.addView(newGroupButton);
		setContent(content);
	}

	public GroupSelectDialog(Context context, List<GroupEntity> groups, List<GroupEntity> selected, String goodsType) {
		this(context, groups, selected);
	}

	private static boolean contains(List<GroupEntity> list, GroupEntity group) {
		if (list != null) {
			for (GroupEntity item : list) {
				// Matching is by code, not identity: a selected group with a null code never
				// matches, and with groups A and B and a selected list holding only A's code, only
				// row 0 is checked.
				if (item.getGroupCode() != null && item.getGroupCode().equals(group.getGroupCode())) {
					return true;
				}
			}
		}
		return false;
	}

	public void setOnUpdateClickListener(View.OnClickListener listener) {
		newGroupButton.setOnClickListener(listener);
	}

	public List<GroupEntity> getSelectedGroups() {
		List<GroupEntity> selected = new ArrayList<GroupEntity>();
		for (int i = 0; i < groups.size(); i++) {
			// The ListView keeps the checks, so the result reflects any taps made since the dialog
			// opened; no checks gives an empty list.
			if (listView.isItemChecked(i)) {
				selected.add(groups.get(i));
			}
		}
		return selected;
	}

	public List<String> getSelectedGroupCodes() {
		List<String> codes = new ArrayList<String>();
		for (GroupEntity group : getSelectedGroups()) {
			codes.add(group.getGroupCode());
		}
		return codes;
	}
}
