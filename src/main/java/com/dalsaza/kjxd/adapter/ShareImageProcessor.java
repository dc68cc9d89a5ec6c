/*
 * Post-processor for the share image options. process returns each decoded bitmap unchanged; a
 * separate method, a, scales a bitmap to a given ImageSize's width and height through BitmapUtil.
 */
package com.dalsaza.kjxd.adapter;

import android.graphics.Bitmap;

import com.dalsaza.kjxd.util.BitmapUtil;
import com.nostra13.universalimageloader.core.assist.ImageSize;

class ShareImageProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {
    final OptimizationShareAdapter adapter;

    ShareImageProcessor(OptimizationShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return bitmap;
    }

    public Bitmap a(Bitmap bitmap, ImageSize size) {
        // Passes the bitmap and the target ImageSize to BitmapUtil.scaleBitmap.
        return BitmapUtil.scaleBitmap(bitmap, size.getWidth(), size.getHeight());
    }
}
