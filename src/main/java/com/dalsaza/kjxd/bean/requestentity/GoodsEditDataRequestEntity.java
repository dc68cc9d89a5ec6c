/*
 * Names the shop and goods item whose editable data is wanted; nothing else is carried.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class GoodsEditDataRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String goodsCode;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
}
