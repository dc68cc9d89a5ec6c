/*
 * Grid adapter that shows one image per URL string through the shared ImageLoader, reusing cell
 * views through ImageViewHolder.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaza.kjxd.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageGridAdapter extends BaseListAdapter<String> {
    /**
     * Built once and shared by every cell: caches in memory and on disk, with BitmapProcessor as
     * post-processor, which returns bitmaps unchanged.
     */
    DisplayImageOptions displayOptions;

    public ImageGridAdapter(Context context) {
        // Passes null as the initial item list.
        super(context, null);
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).postProcessor(new BitmapProcessor(this)).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = getInflater().inflate(
                    R.layout.item_gridview_layout, parent, false);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.item_img);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // getItem supplies the URL string, so a recycled cell is given the image for its new
        // position.
        ImageLoader.getInstance()
                .displayImage(getItem(position), holder.imageView, displayOptions);
        return convertView;
    }

    static class ImageViewHolder {
        ImageView imageView;
    }

}
