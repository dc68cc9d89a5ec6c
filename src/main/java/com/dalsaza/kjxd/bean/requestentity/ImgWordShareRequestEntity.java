/*
 * Write-only body reporting an image-and-text share. Its fields match UpLoadWithShareStatistics,
 * except that statisticsType is named type here, so a copy between the two maps that field by
 * hand.
 */
package com.dalsaza.kjxd.bean.requestentity;

import java.util.List;

public class ImgWordShareRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String markCode;
	private String shareDescription;
	private String goodsCode;
	private String goodsName;
	/**
	 * Every image URL of the share. The list is stored by reference, so later edits to it change
	 * this body.
	 */
	private List<String> imgUrlArray;
	private String sharePlatform;
	private String isOpen;
	private String type;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setMarkCode(String markCode) {
		this.markCode = markCode;
	}

	public void setShareDescription(String shareDescription) {
		this.shareDescription = shareDescription;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setImgUrlArray(List<String> imgUrlArray) {
		this.imgUrlArray = imgUrlArray;
	}

	public void setSharePlatform(String sharePlatform) {
		this.sharePlatform = sharePlatform;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public void setType(String type) {
		this.type = type;
	}
}
