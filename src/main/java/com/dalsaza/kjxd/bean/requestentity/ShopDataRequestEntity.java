/*
 * Paged data query for one shop; type is a string code, and page size and number are strings set
 * by the caller.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class ShopDataRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String type;
	private String pageSize;
	private String pageNo;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
}
