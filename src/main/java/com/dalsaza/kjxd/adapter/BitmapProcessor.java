/*
 * Post-processor given to the image loader by ImageGridAdapter; process hands back each bitmap
 * untouched, so shown images are unchanged.
 */
package com.dalsaza.kjxd.adapter;

import android.graphics.Bitmap;

import com.dalsaza.kjxd.util.BitmapUtil;
import com.nostra13.universalimageloader.core.assist.ImageSize;

class BitmapProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {
    final ImageGridAdapter gridAdapter;

    BitmapProcessor(ImageGridAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * Not part of the library interface, so the loader does not call it; it converts the bitmap,
     * then scales it to size's width and height.
     */
    public Bitmap a(Bitmap bitmap, ImageSize size) {
        return BitmapUtil.scaleBitmap(
                BitmapUtil.convertBitmap(bitmap), size.getWidth(), size.getHeight());
    }
}
