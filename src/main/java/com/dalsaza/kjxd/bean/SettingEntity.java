/*
 * Write-only row: the app fills it through the two setters, and no getter is declared here.
 */
package com.dalsaza.kjxd.bean;

/**
 * One settings row: its name and a detail beside it.
 */
public class SettingEntity {

	private String itemName;
	private String itemdetail;

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemdetail(String itemdetail) {
		this.itemdetail = itemdetail;
	}
}
