/*
 * Share content of a goods item, Serializable so it can be put in an Intent or Bundle; the
 * no-argument constructor leaves all three fields null.
 */
package com.dalsaza.kjxd.bean;

import java.io.Serializable;

/**
 * What sharing a goods item sends: its title, text and link.
 */
public class HomePageShareEntity implements Serializable {

	private String title;
	private String content;
	private String url;

	public HomePageShareEntity() {
	}

	public HomePageShareEntity(String title, String content, String url) {
		this.title = title;
		this.content = content;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}
}
