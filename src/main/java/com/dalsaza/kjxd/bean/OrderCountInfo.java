/*
 * Read-only holder filled from a reply; the status and its count both stay strings.
 */
package com.dalsaza.kjxd.bean;

/**
 * How many orders have one status ("1" to "5").
 */
public class OrderCountInfo {

	private String orderType;
	private String orderCount;

	public String getOrderType() {
		return orderType;
	}

	public String getOrderCount() {
		return orderCount;
	}
}
