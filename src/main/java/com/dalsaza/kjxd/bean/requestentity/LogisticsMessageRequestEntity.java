/*
 * Carries just the order code and the shop code, both as strings.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class LogisticsMessageRequestEntity extends BaseRequestEntity {

	private String orderCode;
	private String shopCode;

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
}
