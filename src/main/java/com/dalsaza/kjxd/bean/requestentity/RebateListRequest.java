/*
 * Paged rebate list for one shop; page number and size are strings the caller formats.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class RebateListRequest extends BaseRequestEntity {

	private String shopCode;
	private String pageNo;
	private String pageSize;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
