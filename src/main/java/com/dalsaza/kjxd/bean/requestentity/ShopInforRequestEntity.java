/*
 * Write-only body for the shop's profile: shopName, shopIntroduction and shopWeiXin, plus phone
 * and vCode. Fields left unset stay null.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class ShopInforRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String shopName;
	private String shopIntroduction;
	private String shopWeiXin;
	private String phone;
	private String vCode;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setShopIntroduction(String shopIntroduction) {
		this.shopIntroduction = shopIntroduction;
	}

	public void setShopWeiXin(String shopWeiXin) {
		this.shopWeiXin = shopWeiXin;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Named setvCode to match the field vCode.
	 */
	public void setvCode(String vCode) {
		this.vCode = vCode;
	}
}
