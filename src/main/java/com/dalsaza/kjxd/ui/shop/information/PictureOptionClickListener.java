/*
 * Handles a pick in the logo source dialog: it closes the dialog, then starts the camera or the
 * gallery picker. The result comes back to ShopInforActivity under the request code shown.
 */
package com.dalsaza.kjxd.ui.shop.information;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.ui.view.dialog.ListDialog;
import com.dalsaza.kjxd.util.ShareUtil;

/**
 * The logo's source: 0 the camera (request 20), 1 the album (request 6).
 */
class PictureOptionClickListener implements AdapterView.OnItemClickListener {
	final ShopInforActivity activity;
	private final ListDialog dialog;

	PictureOptionClickListener(ShopInforActivity activity, ListDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismissed first so the dialog does not stay over the launched screen.
		dialog.dismiss();
		if (position == 0) {
			// The returned URI is kept on the activity for when request 20 comes back.
			activity.imageUri = ShareUtil.takePhoto(activity, 20);
		} else {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
		}
	}
}
