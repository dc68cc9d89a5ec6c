/*
 * Turns a tap on a group goods row into a GoodsDetailActivity launch, passing the row's code, name
 * and detail URL as extras.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.bean.GroupGoodsEntity;
import com.dalsaza.kjxd.ui.stock.goods.GoodsDetailActivity;

/**
 * Opens the detail screen for a tapped row in the group goods list. The adapter must return
 * GroupGoodsEntity items, or the cast below throws.
 */
class GroupGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsGroupActivity activity;

    GroupGoodsItemClickListener(final GoodsGroupActivity groupActivity) {
        this.activity = groupActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The application context only names the target class. The start goes through the
        // activity, so no new-task flag is needed.
        Intent intent = new Intent(activity.getApplicationContext(), GoodsDetailActivity.class);
        // The item comes from the list's own adapter at the tapped position.
        GroupGoodsEntity item = (GroupGoodsEntity) parent.getAdapter().getItem(position);
        intent.putExtra("GOODS_CODE", item.getGoodsCode());
        // "&show=app" is appended as is, so the stored detail URL must already carry a query
        // string.
        intent.putExtra("URL", item.getDetailUrl() + "&show=app");
        intent.putExtra("GOODS_NAME", item.getGoodsName());
        // Every item opened from this list is passed GOODS_TYPE "2".
        intent.putExtra("GOODS_TYPE", "2");
        activity.startActivity(intent);
    }
}
