/*
 * Paged goods search for one shop, with keyword and type as filters. Page number and size are
 * strings, so the caller formats them before setting.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class GoodsListRequest extends BaseRequestEntity {

	private String shopCode;
	private String pageNo;
	private String pageSize;
	private String keyword;
	private String type;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setType(String type) {
		this.type = type;
	}
}
