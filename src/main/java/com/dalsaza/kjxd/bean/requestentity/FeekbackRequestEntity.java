/*
 * Holds one free-text feedback string besides the inherited tag.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class FeekbackRequestEntity extends BaseRequestEntity {

	private String feekback;

	public void setFeekback(String feekback) {
		this.feekback = feekback;
	}
}
