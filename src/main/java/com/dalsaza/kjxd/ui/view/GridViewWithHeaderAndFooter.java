/*
 * Wraps any adapter given to setAdapter in one that adds the footer view as an extra last cell,
 * and can force each item to a fixed height. The wrapper reads the footer and row height on every
 * call, and relays the inner adapter's change notices so the grid redraws.
 */
package com.dalsaza.kjxd.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid with a footer view as its last cell.
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private View footer;
	private int rowHeight;

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addFooterView(View view) {
		footer = view;
	}

	public void setmRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new BaseAdapter() {
			{
				adapter.registerDataSetObserver(new android.database.DataSetObserver() {
					@Override
					public void onChanged() {
						notifyDataSetChanged();
					}
				});
			}

			@Override
			public int getCount() {
				// With 10 items and a footer this is 11, and position 10 is the footer.
				return adapter.getCount() + (footer == null ? 0 : 1);
			}

			@Override
			public Object getItem(int position) {
				return position < adapter.getCount() ? adapter.getItem(position) : null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public int getViewTypeCount() {
				// The footer gets a view type of its own, numbered just after the inner adapter's:
				// one inner type gives items type 0 and the footer type 1.
				return adapter.getViewTypeCount() + 1;
			}

			@Override
			public int getItemViewType(int position) {
				return position < adapter.getCount() ? adapter.getItemViewType(position) : adapter.getViewTypeCount();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (position < adapter.getCount()) {
					View view = adapter.getView(position, convertView, parent);
					// A height of 0, the default, leaves the item's own height.
					if (rowHeight > 0 && view.getLayoutParams() != null) {
						view.getLayoutParams().height = rowHeight;
					}
					return view;
				}
				return footer;
			}
		});
	}
}
