/*
 * A focusable popup holding a row or column of text actions, shown below an anchor view. addItem
 * appends a view per MenuItem whose click reports the item's index and action id to the item
 * listener, then dismisses the popup. Every dismissal, by a pick or an outside tap, then reaches
 * the dismiss listener through onDismiss.
 */
package com.dalsaza.kjxd.ui.view.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of actions shown by a view; picking one tells the item listener its place and id.
 */
public class ActionMenu extends PopupWindow implements PopupWindow.OnDismissListener {

	public interface ActionMenuItemListener {
		void onMenuItemSelected(ActionMenu menu, int pos, int actionId);
	}

	public interface ActionMenuDismissListener {
		void onDismiss();
	}

	private final LinearLayout row;
	private final List<MenuItem> items = new ArrayList<MenuItem>();
	private ActionMenuItemListener itemListener;
	private ActionMenuDismissListener dismissListener;

	public ActionMenu(Context context, int orientation) {
		super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		row = (LinearLayout) getContentView();
		// Orientation 0 lays the items out in a row; any other value stacks them.
		row.setOrientation(orientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		row.setBackgroundColor(0xff333333);
		setOutsideTouchable(true);
		setOnDismissListener(this);
	}

	public void addItem(final MenuItem item) {
		// The index is fixed when the item is added: the third item always reports 2.
		final int pos = items.size();
		items.add(item);
		TextView view = new TextView(row.getContext());
		view.setText(item.title);
		view.setTextColor(0xffffffff);
		view.setPadding(24, 16, 24, 16);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
					itemListener.onMenuItemSelected(ActionMenu.this, pos, item.actionId);
				}
				// Runs even without an item listener, so a tap always closes the popup.
				dismiss();
			}
		});
		row.addView(view);
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	public void setItemListener(ActionMenuItemListener listener) {
		itemListener = listener;
	}

	public void setDismissListener(ActionMenuDismissListener listener) {
		dismissListener = listener;
	}

	@Override
	public void onDismiss() {
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}
}
