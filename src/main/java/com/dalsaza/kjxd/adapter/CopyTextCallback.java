/*
 * When the action menu closes, highlightDefault repaints the share text with a white background
 * span. This undoes the selection colour that the long-press applied.
 */
package com.dalsaza.kjxd.adapter;

import android.widget.TextView;

import com.dalsaza.kjxd.ui.view.menu.ActionMenu.ActionMenuDismissListener;

class CopyTextCallback implements ActionMenuDismissListener {
	final OptimizationShareAdapter adapter;
	private final TextView contentView;
	private final String content;

	CopyTextCallback(OptimizationShareAdapter adapter, TextView contentView, String content) {
		this.adapter = adapter;
		this.contentView = contentView;
		this.content = content;
	}

	@Override
	public void onDismiss() {
		adapter.highlightDefault(contentView, content);
	}
}
