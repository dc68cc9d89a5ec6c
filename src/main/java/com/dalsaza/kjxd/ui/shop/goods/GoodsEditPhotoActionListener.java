/*
 * Handles the three options of a list dialog for adding detail images; each option starts a
 * different image source and then closes the dialog.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.ui.view.dialog.ListDialog;
import com.dalsaza.kjxd.ui.view.picturepick.MediaPhotoGridView;
import com.dalsaza.kjxd.util.ShareUtil;

class GoodsEditPhotoActionListener implements AdapterView.OnItemClickListener {
    final GoodsEditActivity activity;
    private final ListDialog dialog;

    GoodsEditPhotoActionListener(GoodsEditActivity activity, ListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (position) {
            case 0:
                // Position 0 takes a photo with request code 2; the returned Uri is stored on the
                // activity's imageUri.
                activity.imageUri = ShareUtil.takePhoto(activity, 2);
                dialog.dismiss();
                break;
            case 1:
                // Position 1 opens the gallery picker with the detail grid's current paths
                // preselected, a limit of 10 and request code 3.
                Intent intent = new Intent(activity, MediaPhotoGridView.class);
                intent.putExtra("max_select", 10);
                intent.putExtra("select_images", activity.detailAdapter.getImagePaths());
                activity.startActivityForResult(intent, 3);
                dialog.dismiss();
                break;
            case 2:

                // Position 2 passes the same paths, the numbers 4 and 10 and the goods code to
                // ShareUtil.selectGoodsImages.
                ShareUtil.selectGoodsImages(activity, activity.detailAdapter.getImagePaths(), 4, 10, activity.goodsCode);
                dialog.dismiss();

                break;
            default:
                break;
        }
    }
}
