/*
 * Handles a tap on a row's add-to-shop text. Only when the row's item reports isAdd "0" does it
 * log an analytics event and pass the item with action "1" to the adapter's listener.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AddShopClickListener implements View.OnClickListener {
    final OptimizationShareAdapter adapter;
    private final int position;

    AddShopClickListener(OptimizationShareAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        if ("0".equals(adapter.getItem(position).getIsAdd())) {
            MobclickAgent.onEvent(adapter.context, "1055");
            if (adapter.listener != null) {
                adapter.listener.onItemAction(adapter.getItem(position), "1");
            }
        }
    }
}
