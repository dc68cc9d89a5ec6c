/*
 * Push settings for one shop. isReceives is a string flag, and userId and channelId are carried
 * through as strings.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class PushRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String isReceives;
	private String userId;
	private String channelId;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setIsReceives(String isReceives) {
		this.isReceives = isReceives;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
