/*
 * Handles the two options of the photo source dialog for the main goods image. Each option logs
 * its own analytics event before starting the source and closing the dialog.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.ui.view.dialog.ListDialog;
import com.dalsaza.kjxd.ui.view.picturepick.MediaPhotoGridView;
import com.dalsaza.kjxd.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class GoodsEditPhotoSourceListener implements AdapterView.OnItemClickListener {
    final GoodsEditActivity activity;
    private final ListDialog dialog;

    GoodsEditPhotoSourceListener(GoodsEditActivity activity, ListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(activity.activity, "1286");

                // Camera capture uses request code 0; the Uri it returns is stored on the
                // activity's imageUri field.
                activity.imageUri = ShareUtil.takePhoto(activity, 0);
                dialog.dismiss();
                break;
            case 1:
                MobclickAgent.onEvent(activity.activity, "1287");

                Intent intent = new Intent(activity, MediaPhotoGridView.class);
                // Gallery picking allows one image and starts with an empty selection, so earlier
                // goods images are not preselected; the result comes back with request code 1.
                intent.putExtra("max_select", 1);
                intent.putExtra("select_images", new ArrayList<String>());
                activity.startActivityForResult(intent, 1);
                dialog.dismiss();
                break;
            // Other positions do nothing and leave the dialog showing.
            default:
                break;
        }
    }
}
