/*
 * Paged order list for one shop, filtered by orderStatus; every value, the paging fields included,
 * is a string.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class OrderListRequestEntity extends BaseRequestEntity {

	private String pageNo;
	private String pageSize;
	private String shopCode;
	private String orderStatus;

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
