/*
 * Paged body for the shares of one goods item in one shop; page number and size are strings the
 * caller formats.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class OptShareRequestEntity extends BaseRequestEntity {

	private String goodsCode;
	private String shopCode;
	private String pageNo;
	private String pageSize;

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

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
