/*
 * Puts one goods item of a shop into the groups listed by string code; the list is held by
 * reference.
 */
package com.dalsaza.kjxd.bean.requestentity;

import java.util.List;

public class GoodsToGroupRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String goodsCode;
	private List<String> group;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGroup(List<String> group) {
		this.group = group;
	}
}
