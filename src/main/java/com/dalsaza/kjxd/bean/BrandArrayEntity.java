/*
 * Plain data holder for a brand: its code, name, sales count as text and image URL, all read-only.
 */
package com.dalsaza.kjxd.bean;

/**
 * A recommended brand.
 */
public class BrandArrayEntity {

	private String brandCode;
	private String brandName;
	private String saleNum;
	private String imgUrl;

	public String getBrandCode() {
		return brandCode;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getSaleNum() {
		return saleNum;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
