/*
 * Tap handler for a pager image: it closes the activity unless a long-press came first, in which
 * case that one tap only clears the flag.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter owner;

    ImageClickListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.longPressed) {
            owner.activity.finish();
        }
        owner.longPressed = false;
    }
}
