/*
 * Read-only goods line nested in an OrderMessage's product list. Price, count and rebate all stay
 * strings, so callers must parse them before doing any arithmetic.
 */
package com.dalsaza.kjxd.bean;

import java.util.List;

/**
 * One line of goods in an order.
 */
public class ProductInfo {

	private String picUrl;
	private String productName;
	private String sellPrice;
	private String serviceStatus;
	private String rebate;
	/**
	 * Each entry is one parameter text for the line; this stays null unless the reply fills it.
	 */
	private List<String> productParamsList;
	private String productCount;
	/**
	 * goodsCode and goodsDetailUrl lead from the order line back to the goods item itself.
	 */
	private String goodsCode;
	private String goodsDetailUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public String getProductName() {
		return productName;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public String getServiceStatus() {
		return serviceStatus;
	}

	public String getRebate() {
		return rebate;
	}

	public List<String> getProductParamsList() {
		return productParamsList;
	}

	public String getProductCount() {
		return productCount;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsDetailUrl() {
		return goodsDetailUrl;
	}
}
