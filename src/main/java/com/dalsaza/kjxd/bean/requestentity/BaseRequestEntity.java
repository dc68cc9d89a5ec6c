/*
 * Every request subclass inherits tag; the field is public, so it can be set directly or through
 * the setter.
 */
package com.dalsaza.kjxd.bean.requestentity;

/**
 * Base of every request body; the tag comes back on the reply and keys the cache.
 */
public class BaseRequestEntity {

	public String tag = "";

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
