/*
 * Read-only order record filled from a server reply. Every member is a getter, so nothing declared
 * here sets a field. Counts, codes and amounts all arrive as strings.
 */
package com.dalsaza.kjxd.bean;

import java.util.List;

/**
 * A buyer's order at the shop; after-sale orders also carry serviceStatus and returnMoney.
 */
public class OrderMessage {

	private String orderCode;
	private String orderAction;
	private String buyerName;
	private String buyerDeep;
	private String orderCount;
	private String expectedReturn;
	/**
	 * No initializer, so this stays null unless the reply supplies it; check before iterating.
	 */
	private List<ProductInfo> productInfoList;
	/**
	 * Filled for after-sale orders, alongside returnMoney; each ProductInfo in the list has its
	 * own serviceStatus as well.
	 */
	private String serviceStatus;
	private String returnMoney;

	public String getOrderCode() {
		return orderCode;
	}

	public String getOrderAction() {
		return orderAction;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public String getBuyerDeep() {
		return buyerDeep;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public String getExpectedReturn() {
		return expectedReturn;
	}

	public List<ProductInfo> getProductInfoList() {
		return productInfoList;
	}

	public String getServiceStatus() {
		return serviceStatus;
	}

	public String getReturnMoney() {
		return returnMoney;
	}
}
