/*
 * Acts on one order of one shop. type is a string code, content is free text and addressCode is an
 * address code. Fields the caller never sets stay null.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class OrderStatusRequestEntity extends BaseRequestEntity {

	private String orderCode;
	private String shopCode;
	private String type;
	private String content;
	private String addressCode;

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}
}
