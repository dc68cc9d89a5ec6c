/*
 * Names the shop, goods item and image type for an upload; the image itself is not part of this
 * body.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class UpLoadImageRequestEntity extends BaseRequestEntity {

	private String type;
	private String goodsCode;
	private String shopCode;

	public void setType(String type) {
		this.type = type;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
}
