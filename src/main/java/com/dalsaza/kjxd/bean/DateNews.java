/*
 * A day's heading with its date, week and day texts, and the list of NewsDetail items under it.
 */
package com.dalsaza.kjxd.bean;

import java.util.List;

/**
 * One day of news.
 */
public class DateNews extends BaseNews {

	private String date;
	private String week;
	private String day;
	private List<NewsDetail> newsArray;

	public String getDate() {
		return date;
	}

	public String getWeek() {
		return week;
	}

	public String getDay() {
		return day;
	}

	public List<NewsDetail> getNewsArray() {
		return newsArray;
	}
}
