/*
 * Data holder for one goods style: its property key-value pairs plus price, rebate and stock, all
 * kept as text rather than numbers.
 */
package com.dalsaza.kjxd.bean;

import java.util.List;

/**
 * One style of a goods item with its price, rebate and stock.
 */
public class EditGoodsStyleEntity {

	private List<EditGoodsPropertyEntity> property;
	private String price;
	private String rebate;
	private String stock;

	public List<EditGoodsPropertyEntity> getProperty() {
		return property;
	}

	public String getPrice() {
		return price;
	}

	public String getRebate() {
		return rebate;
	}

	public String getStock() {
		return stock;
	}
}
