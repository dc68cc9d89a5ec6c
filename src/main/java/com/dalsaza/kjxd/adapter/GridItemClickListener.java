/*
 * Handles a tap on a cell of a row's image grid. It logs an analytics event, then reports two
 * values to the adapter's listener: the tapped image's index inside the grid and the row position
 * captured at bind time.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final OptimizationShareAdapter adapter;
    private final int position;

    GridItemClickListener(OptimizationShareAdapter optimizationShareAdapter, int pos) {
        adapter = optimizationShareAdapter;
        position = pos;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int image_position, long id) {
        MobclickAgent.onEvent(adapter.context, "1129");
        if (adapter.listener != null) {
            adapter.listener.onImageClick(image_position, position);
        }
    }
}
