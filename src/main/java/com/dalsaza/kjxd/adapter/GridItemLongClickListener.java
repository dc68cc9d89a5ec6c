/*
 * Forwards a long-press on a grid image to the adapter's listener as image index plus row
 * position. The parameter named position is the grid cell; this.position is the list row.
 * Returning true consumes the press.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;
import android.widget.AdapterView;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final OptimizationShareAdapter adapter;
	private final int position;

	GridItemLongClickListener(OptimizationShareAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter.listener != null) {
			adapter.listener.onImageLongClick(position, this.position);
		}
		return true;
	}
}
