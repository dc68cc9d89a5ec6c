/*
 * Turns a long press on a row into a dialog of the menu creator's titles and reports the chosen
 * one together with the row's position. The list is its own long-click listener, builds a new
 * SwipeMenu on every press and hands the tapped title's index to the listener.
 */
package com.dalsaza.kjxd.ui.view.swipeListView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows offer the actions of its menu creator: a long press on a row shows them.
 */
public class SwipeMenuListView extends ListView implements AdapterView.OnItemLongClickListener {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator creator;
	private OnMenuItemClickListener listener;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only one long-click listener is kept, so a later setOnItemLongClickListener call
		// replaces the menu.
		setOnItemLongClickListener(this);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// Without both a creator and a listener, returning false leaves the long press unconsumed
		// and no dialog is shown.
		if (creator == null || listener == null) {
			return false;
		}
		final SwipeMenu menu = new SwipeMenu();
		creator.create(menu);
		new AlertDialog.Builder(getContext()).setItems(menu.titles.toArray(new String[0]),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int index) {
						// index is the title's place in the order addMenuItem was called; for
						// example, 0 is the first title added.
						listener.onMenuItemClick(position, menu, index);
					}
				}).show();
		return true;
	}
}
