/*
 * Holds one picture string, which GoodsImageGridAdapter treats as a URL when it starts with
 * "http".
 */
package com.dalsaza.kjxd.bean;

/**
 * A picture: its local path or its URL.
 */
public class ImageBean {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
