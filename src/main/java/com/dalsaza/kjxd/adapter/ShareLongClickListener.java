/*
 * Handles a long-press on the share text. It paints the selection background over the text, then
 * shows the action menu anchored to the pressed view.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.view.menu.ActionMenu;

class ShareLongClickListener implements View.OnLongClickListener {
	final OptimizationShareAdapter adapter;
	private final String content;
	private final OptimizationShareAdapter.OptShareViewHolder holder;
	private final ActionMenu menu;
	private final int position;

	ShareLongClickListener(OptimizationShareAdapter adapter, String content, OptimizationShareAdapter.OptShareViewHolder holder, ActionMenu menu, int position) {
		this.adapter = adapter;
		this.content = content;
		this.holder = holder;
		this.menu = menu;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.highlight(adapter.context.getResources().getColor(R.color.color_textselected_bgcolor), content, holder.shareContentText);
		menu.show(v);
		// Handlers are attached after the menu is shown. Dismissing the menu, copying or choosing
		// action 2 restores the white background.
		adapter.showCopyMenu(content, holder.shareContentText, menu, position);
		// Returning true consumes the long-press.
		return true;
	}
}
