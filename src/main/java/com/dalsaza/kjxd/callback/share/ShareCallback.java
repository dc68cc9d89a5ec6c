/*
 * Makes one call per share, passing the text, picture URLs, share code and row.
 */
package com.dalsaza.kjxd.callback.share;

/**
 * Shares a material's text and pictures.
 */
public interface ShareCallback {
	void onShare(String description, String[] imgUrls, String shareCode, int position);
}
