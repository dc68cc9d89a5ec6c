/*
 * Read-only picture tile from a reply; BannerResponseEntity lists these, and topicCode names the
 * topic behind it.
 */
package com.dalsaza.kjxd.bean;

/**
 * A hot topic, or a banner; its picture leads to its link.
 */
public class TopicArrayEntity {

	private String topicCode;
	private String imgUrl;
	private String linkUrl;

	public String getTopicCode() {
		return topicCode;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
