/*
 * Holds one order's detail on top of the common response fields. Status, money, buyer and order
 * data are all strings, alongside the product lines and a single logistics record. Everything is
 * read through getters and nothing is set in this class, so any value may be null.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.LogisticsMessage;
import com.dalsaza.kjxd.bean.ProductInfo;
import java.util.List;

public class OrderDetailResponseEntity extends BaseResponseEntity {

	private String orderStatus;
	/**
	 * Money values, here and in expectedReturn, are strings and must be parsed before comparing or
	 * summing.
	 */
	private String orderMoney;
	private String expectedReturn;
	private String buyerName;
	private String buyerDeep;
	private String buyerPhoneNum;
	private String buyerAddress;
	private String buyerWords;
	private String orderCode;
	private String orderTime;
	private List<ProductInfo> productInfoList;
	private LogisticsMessage logisticsMessage;

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public String getExpectedReturn() {
		return expectedReturn;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public String getBuyerDeep() {
		return buyerDeep;
	}

	public String getBuyerPhoneNum() {
		return buyerPhoneNum;
	}

	public String getBuyerAddress() {
		return buyerAddress;
	}

	public String getBuyerWords() {
		return buyerWords;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public List<ProductInfo> getProductInfoList() {
		return productInfoList;
	}

	public LogisticsMessage getLogisticsMessage() {
		return logisticsMessage;
	}
}
