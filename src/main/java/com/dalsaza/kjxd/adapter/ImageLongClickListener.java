/*
 * Long-press handler for a pager image that flags the press on the adapter and opens a list dialog
 * of the picture_share choices, routed to ShareItemClickListener with the pressed view.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.view.dialog.ListDialog;

import java.util.Arrays;
import java.util.List;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImagePagerAdapter owner;

    ImageLongClickListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(final View view) {

        // Set first, so the next tap that ImageClickListener handles leaves the activity open.
        owner.longPressed = true;
        List<String> list = Arrays.asList(owner.activity.getResources().getStringArray(R.array.picture_share));
        ListDialog listDialog = new ListDialog(owner.activity, list);
        listDialog.setOnItemClickListener(new ShareItemClickListener(this, listDialog, view));
        listDialog.show();

        // Returning true consumes the long-press.
        return true;
    }
}
