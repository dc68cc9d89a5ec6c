/*
 * Feeds a grid of goods pictures followed by one extra add cell, and tracks their upload state. An
 * ImageBean holds a local path until updateImage swaps in its uploaded URL. A path reported as
 * failed is kept in failed, so its cell shows the failure image. Strings starting with "http"
 * count as uploaded; all others count as local.
 */
package com.dalsaza.kjxd.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.ImageBean;
import com.dalsaza.kjxd.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of a goods item, uploaded ones by URL and new ones by local path, then an "add" cell,
 * which is shown and works only while there are fewer than max.
 */
public class GoodsImageGridAdapter extends BaseAdapter {

	private final Activity activity;
	private ArrayList<ImageBean> images;
	/**
	 * Local paths whose upload failed; getView checks this list to choose icon_image_failed.
	 */
	private final List<String> failed = new ArrayList<String>();
	private final int max;

	public GoodsImageGridAdapter(Activity activity, ArrayList<ImageBean> images, int max) {
		this.activity = activity;
		this.images = images;
		this.max = max;
	}

	public void setImages(ArrayList<ImageBean> images) {
		this.images = images;
	}

	public ArrayList<String> getImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();
		for (ImageBean image : images) {
			paths.add(image.getUrl());
		}
		return paths;
	}

	/**
	 * The pictures not uploaded yet, failed ones included.
	 */
	public List<String> getLocalPaths() {
		List<String> paths = new ArrayList<String>();
		for (String path : getImagePaths()) {
			// A path not starting with "http" is local, whether it is still pending or has failed.
			if (!path.startsWith("http")) {
				paths.add(path);
			}
		}
		return paths;
	}

	public List<String> getUploadedUrls() {
		List<String> urls = getImagePaths();
		// removeAll drops every entry equal to a local path, leaving only the http entries in
		// their original order.
		urls.removeAll(getLocalPaths());
		return urls;
	}

	/**
	 * An uploaded picture takes its URL in place of its local path; a failed one stays local.
	 */
	public void updateImage(boolean fail, String localPath, String url) {
		for (ImageBean image : images) {
			// Every picture with this local path is matched, so a path added twice receives the
			// URL twice.
			if (image.getUrl().equals(localPath)) {
				if (fail) {
					failed.add(localPath);
				} else {
					image.setUrl(url);
				}
			}
		}
	}

	@Override
	public int getCount() {
		// One more than the number of pictures, for the add cell, which is always counted and is
		// hidden rather than removed.
		return images.size() + 1;
	}

	@Override
	public boolean isEnabled(int position) {
		// With max 9 and 9 pictures, position 9 is the add cell and 9 < 9 fails, so that cell is
		// disabled; picture cells are always enabled.
		return position < images.size() || images.size() < max;
	}

	@Override
	public Object getItem(int position) {
		return position < images.size() ? images.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on each call; convertView is never reused.
		ImageView view = (ImageView) activity.getLayoutInflater().inflate(R.layout.item_edit_image, parent, false);
		if (position == images.size()) {
			view.setImageResource(R.drawable.icon_add_image);
			view.setVisibility(isEnabled(position) ? View.VISIBLE : View.INVISIBLE);
		} else {
			String url = images.get(position).getUrl();
			ImageLoadUtil.loadImage(url.startsWith("http") ? url : "file://" + url, view, null,
					failed.contains(url) ? R.drawable.icon_image_failed : R.drawable.bg_default_small_square);
		}
		return view;
	}
}
