package com.dalsaza.kjxd.adapter;

import android.graphics.Bitmap;

import com.dalsaza.kjxd.util.BitmapUtil2;
import com.nostra13.universalimageloader.core.assist.c;

class BitmapProcessor implements com.nostra13.universalimageloader.core.e.a {
    final ImageGridAdapter gridAdapter;

    BitmapProcessor(ImageGridAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        return null;
    }

    /**
     * Converts the decoded bitmap, then scales it to the two dimensions taken from size.
     */
    @Override
    public Bitmap a(Bitmap bitmap, c size) {
        return BitmapUtil2.scaleBitmap(
                BitmapUtil2.convertBitmap(bitmap), size.a(), size.b());
    }
}
