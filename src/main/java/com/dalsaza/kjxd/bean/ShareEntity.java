/*
 * Mutable carrier the app fills before a share. Title, text and url describe a text share, while
 * imageBitmap and imageType describe a picture share.
 */
package com.dalsaza.kjxd.bean;

import android.graphics.Bitmap;

/**
 * What a ShareView shares: a text with its title and link, or a picture.
 */
public class ShareEntity {

	private String title;
	private String text;
	private String url;
	/**
	 * Holds a decoded Bitmap by reference, so keeping a ShareEntity alive also keeps the image's
	 * pixels in memory.
	 */
	private Bitmap imageBitmap;
	/**
	 * A free string; nothing here ties it to the bitmap above.
	 */
	private String imageType;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Bitmap getImageBitmap() {
		return imageBitmap;
	}

	public void setImageBitmap(Bitmap imageBitmap) {
		this.imageBitmap = imageBitmap;
	}

	public String getImageType() {
		return imageType;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
}
