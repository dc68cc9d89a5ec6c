/*
 * Read-only step record; time is kept as a string, so comparing or sorting steps needs parsing
 * first.
 */
package com.dalsaza.kjxd.bean;

/**
 * One step of an after-sale request: who did what, and when.
 */
public class RefundsReturnOrder {

	private String operator;
	private String content;
	private String time;

	public String getOperator() {
		return operator;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
