/*
 * Read-only data holder for a news article: name, type, time, visit count and summary as text, a
 * list of image URLs and the article URL. It extends BaseNews to get its row type.
 */
package com.dalsaza.kjxd.bean;

import java.util.List;

/**
 * A news article; newsUrl is where it is read.
 */
public class NewsDetail extends BaseNews {

	private String newsName;
	private String newsType;
	private String newsTime;
	private String newsVisit;
	private String newsSummary;
	private List<String> imgUrlArray;
	private String newsUrl;

	public String getNewsName() {
		return newsName;
	}

	public String getNewsType() {
		return newsType;
	}

	public String getNewsTime() {
		return newsTime;
	}

	public String getNewsVisit() {
		return newsVisit;
	}

	public String getNewsSummary() {
		return newsSummary;
	}

	public List<String> getImgUrlArray() {
		return imgUrlArray;
	}

	public String getNewsUrl() {
		return newsUrl;
	}
}
