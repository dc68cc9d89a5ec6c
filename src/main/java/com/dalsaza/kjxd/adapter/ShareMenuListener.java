/*
 * Reacts to a choice in the share text's action menu. Action 1 logs two analytics events, copies
 * the text to the clipboard, removes the selection highlight and shows a confirmation toast.
 * Action 2 logs one event and only removes the highlight. Other ids do nothing.
 */
package com.dalsaza.kjxd.adapter;

import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.view.menu.ActionMenu;
import com.dalsaza.kjxd.ui.view.menu.ActionMenu.ActionMenuItemListener;
import com.dalsaza.kjxd.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class ShareMenuListener implements ActionMenuItemListener {
    final OptimizationShareAdapter adapter;
    private final String content;
    private final TextView contentView;

    ShareMenuListener(OptimizationShareAdapter adapter, String content, TextView contentView) {
        this.adapter = adapter;
        this.content = content;
        this.contentView = contentView;
    }

    @Override
    public void onMenuItemSelected(ActionMenu menu, int itemId, int actionId) {
        if (1 == actionId) {
            MobclickAgent.onEvent(adapter.context, "1058");
            MobclickAgent.onEvent(adapter.context, "1124");
            adapter.copyToClipboard(content, adapter.context);
            // The highlight is reset after copying, so the selection colour lasts only while the
            // menu is in use.
            adapter.highlightDefault(contentView, content);
            ToastUtil.showToast(adapter.context, adapter.context.getResources().getString(R.string.copytoclipBoard));
        } else if (2 == actionId) {
            MobclickAgent.onEvent(adapter.context, "1125");
            adapter.highlightDefault(contentView, content);
        }
    }
}
