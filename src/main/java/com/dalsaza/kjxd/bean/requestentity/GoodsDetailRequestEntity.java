/*
 * Asks for one goods item in one shop; type is a string code, and nothing here checks its value.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class GoodsDetailRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String goodsCode;
	private String type;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setType(String type) {
		this.type = type;
	}
}
