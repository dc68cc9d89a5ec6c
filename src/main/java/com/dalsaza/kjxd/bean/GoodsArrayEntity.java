/*
 * Data holder for a supply item in a list: code, name, image, price and rebate as text, its share
 * content and its detail page URL. StockGoodsAdapter formats the price and rebate for display.
 */
package com.dalsaza.kjxd.bean;

/**
 * A supply item in a list.
 */
public class GoodsArrayEntity {

	private String goodsCode;
	private String goodsName;
	private String imgUrl;
	private String goodsPrice;
	private String goodsRebate;
	private HomePageShareEntity share;
	private String detailUrl;

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsRebate() {
		return goodsRebate;
	}

	public HomePageShareEntity getShare() {
		return share;
	}

	public String getDetailUrl() {
		return detailUrl;
	}
}
