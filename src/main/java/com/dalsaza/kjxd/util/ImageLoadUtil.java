/*
 * Thin helpers over Universal Image Loader's shared instance, which must be initialised before any
 * call. loadImage and buildOptions make options that cache in memory and on disk and show one
 * resource while loading, for an empty url and on failure. The displayImage overloads either use
 * the loader's default options or pass the caller's own through, and the ImageView form wraps the
 * view and delegates to the ImageAware form.
 */
package com.dalsaza.kjxd.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows images from the net through the image loader that AppApplication sets up.
 */
public class ImageLoadUtil {

	/**
	 * Shows the default image while loading, and in place of a missing or broken one.
	 */
	public static void loadImage(String url, ImageView view, ImageLoadingListener listener, int defaultRes) {
		// A new options object is built on every call; a caller that loads many images with one
		// placeholder can build it once with buildOptions and pass it to displayImage.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).cacheInMemory(true).cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(url, view, options, listener);
	}

	public static void displayImage(String url, ImageView view) {
		// No options are given, so the loader's configured defaults decide caching and
		// placeholders.
		ImageLoader.getInstance().displayImage(url, view);
	}

	public static void displayImage(String url, ImageView view, ImageLoadingListener listener, DisplayImageOptions options) {
		// Wrapping the view in ImageViewAware lets this overload share the ImageAware one below.
		displayImage(url, new ImageViewAware(view, false), listener, options);
	}

	public static void displayImage(String url, ImageAware view, ImageLoadingListener listener, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, view, options, listener);
	}

	/**
	 * Options that show the placeholder while loading or on failure; width and height are the
	 * picture's design size.
	 */
	public static DisplayImageOptions buildOptions(int placeholderRes, int width, int height) {
		return new DisplayImageOptions.Builder().showImageOnLoading(placeholderRes).showImageForEmptyUri(placeholderRes)
				.showImageOnFail(placeholderRes).cacheInMemory(true).cacheOnDisk(true).build();
	}
}
