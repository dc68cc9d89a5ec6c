/*
 * Holds the shop's name, introduction, phone, weixin, picture and page URL on top of the common
 * response fields. Being Serializable lets it travel in an Intent extra.
 */
package com.dalsaza.kjxd.bean.responseentity;

import java.io.Serializable;

/**
 * The shop's profile, handed between the shop screens as "key_shop_infor".
 */
public class ShopInfoEntity extends BaseResponseEntity implements Serializable {

	private String shopName;
	private String shopIntroduction;
	private String phone;
	private String weixin;
	private String shopImgUrl;
	private String shopUrl;

	public String getShopName() {
		return shopName;
	}

	public String getShopIntroduction() {
		return shopIntroduction;
	}

	public String getPhone() {
		return phone;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getShopImgUrl() {
		return shopImgUrl;
	}

	/**
	 * This is the only setter, so the picture URL is the one field code can change before handing
	 * the object on.
	 */
	public void setShopImgUrl(String shopImgUrl) {
		this.shopImgUrl = shopImgUrl;
	}

	public String getShopUrl() {
		return shopUrl;
	}
}
