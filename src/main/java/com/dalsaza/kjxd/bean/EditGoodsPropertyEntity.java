/*
 * One key and value pair among a goods style's properties, read-only.
 */
package com.dalsaza.kjxd.bean;

public class EditGoodsPropertyEntity {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
