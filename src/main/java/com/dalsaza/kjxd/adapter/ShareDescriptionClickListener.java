/*
 * Handles the share button in mode 1. It passes the item's share description, image URL array,
 * share code and row position to the adapter's callback, and does nothing when no callback is set.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

class ShareDescriptionClickListener implements View.OnClickListener {
    final OptimizationShareAdapter adapter;
    private final int position;

    ShareDescriptionClickListener(OptimizationShareAdapter optimizationShareAdapter, int pos) {
        adapter = optimizationShareAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onShare(adapter.getItem(position).getShareDescription(), adapter.getItem(position).getImgUrlArray(), adapter
                .getItem(position).getShareCode(), position);
        }
    }
}
