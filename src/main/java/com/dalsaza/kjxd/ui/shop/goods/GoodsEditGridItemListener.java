/*
 * Routes taps on the two photo grids of the goods editor. In each grid the last cell acts as the
 * add button and opens a picker. Any other cell opens MediaPhotoGridView with the grid's current
 * image paths, in state 3, starting at the tapped position. The main goods grid allows 5 images
 * and uses request code 5; the detail grid allows 10 and uses request code 6.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.view.picturepick.MediaPhotoGridView;
import com.umeng.analytics.MobclickAgent;

class GoodsEditGridItemListener implements AdapterView.OnItemClickListener {
    final GoodsEditActivity activity;

    GoodsEditGridItemListener(GoodsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (parent.getId()) {
            case R.id.gridview_goods:
                // With 3 images plus the add cell, getCount() is 4, so only position 3 opens the
                // picker.
                if (position == (activity.goodsAdapter.getCount() - 1)) {
                    MobclickAgent.onEvent(activity.activity, "1285");
                    activity.showPhonePicturePicker();
                } else {
                    MobclickAgent.onEvent(activity.activity, "1288");

                    Intent intent = new Intent(activity, MediaPhotoGridView.class);
                    intent.putStringArrayListExtra("select_images", activity.goodsAdapter.getImagePaths());
                    intent.putExtra("currentState", 3);
                    intent.putExtra("max_select", 5);
                    intent.putExtra("select_position", position);
                    activity.startActivityForResult(intent, 5);
                }
                break;
            case R.id.gridview_detail:
                // Same last-cell rule as the goods grid, but no analytics event is logged here.
                if (position == (activity.detailAdapter.getCount() - 1)) {
                    activity.showPickPicturePicker();

                } else {
                    Intent intent = new Intent(activity, MediaPhotoGridView.class);
                    intent.putStringArrayListExtra("select_images", activity.detailAdapter.getImagePaths());
                    intent.putExtra("currentState", 3);
                    intent.putExtra("max_select", 10);
                    intent.putExtra("select_position", position);
                    activity.startActivityForResult(intent, 6);
                }
                break;
            default:
                break;
        }
    }
}
