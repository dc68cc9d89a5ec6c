/*
 * Common base of DateNews and NewsDetail, carrying only the row type.
 */
package com.dalsaza.kjxd.bean;

/**
 * A row of the news list: type "0" a day's heading, "1" news with three pictures, "2" with one.
 */
public class BaseNews {

	private String type;

	public String getType() {
		return type;
	}
}
