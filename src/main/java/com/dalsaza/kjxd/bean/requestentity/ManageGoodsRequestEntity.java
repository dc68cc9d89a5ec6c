/*
 * Paged body for listing a shop's goods of one type within one group. All five values are strings,
 * page number and size included, so numbers must be formatted first.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class ManageGoodsRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String type;
	private String pageNo;
	private String pageSize;
	private String groupCode;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}
}
