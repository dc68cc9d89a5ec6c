/*
 * Generic holder for list rows. get reuses a row only when its tags show it was inflated with the
 * same layout. getView caches each child it finds by id in a SparseArray.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a list and its views by id, kept as the row's tag.
 */
public class ItemViewHolder {

	private final View convertView;
	private final SparseArray<View> views = new SparseArray<View>();

	private ItemViewHolder(View convertView) {
		this.convertView = convertView;
		convertView.setTag(this);
	}

	/**
	 * The row to reuse when it has this layout, else a new one.
	 */
	public static ItemViewHolder get(Context context, View convertView, ViewGroup parent, int position, int layoutId) {
		// Both tags are needed: the plain tag shows a holder exists, and the tag keyed by layoutId
		// shows the layout matches, so rows of another layout are inflated anew.
		if (convertView != null && convertView.getTag() instanceof ItemViewHolder
				&& Integer.valueOf(layoutId).equals(convertView.getTag(layoutId))) {
			return (ItemViewHolder) convertView.getTag();
		}
		View row = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The layout id is stored under itself as the key, which is what the check above reads
		// back.
		row.setTag(layoutId, layoutId);
		return new ItemViewHolder(row);
	}

	public View getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}

	public View getConvertView() {
		return convertView;
	}
}
