/*
 * The title, content and time of one message, all as text; MessageAdapter shows them in a row.
 */
package com.dalsaza.kjxd.bean;

/**
 * One message to the shop.
 */
public class MessageEntity {

	private String title;
	private String content;
	private String time;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
