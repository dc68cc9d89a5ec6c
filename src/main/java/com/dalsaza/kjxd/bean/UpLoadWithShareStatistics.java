/*
 * Share report built by the app. Shop, mark, goods, platform, isOpen and statisticsType are set
 * through setters before it is sent. shareDescription and imgUrlArray have getters only, so
 * nothing declared here sets them and they start as null.
 */
package com.dalsaza.kjxd.bean;

import java.util.List;

/**
 * What a share reports to the server.
 */
public class UpLoadWithShareStatistics {

	private String shopCode;
	private String markCode;
	private String shareDescription;
	private String goodsCode;
	private String goodsName;
	/**
	 * No setter, so this list stays null on objects the app builds through the setters here.
	 */
	private List<String> imgUrlArray;
	private String sharePlatform;
	/**
	 * A string flag, not a boolean; callers compare its text.
	 */
	private String isOpen;
	/**
	 * The matching field in ImgWordShareRequestEntity is named type, so a copy between the two
	 * classes has to map this one by hand.
	 */
	private String statisticsType;

	public String getShopCode() {
		return shopCode;
	}

	public String getMarkCode() {
		return markCode;
	}

	public String getShareDescription() {
		return shareDescription;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public List<String> getImgUrlArray() {
		return imgUrlArray;
	}

	public String getSharePlatform() {
		return sharePlatform;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public String getStatisticsType() {
		return statisticsType;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setMarkCode(String markCode) {
		this.markCode = markCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setSharePlatform(String sharePlatform) {
		this.sharePlatform = sharePlatform;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public void setStatisticsType(String statisticsType) {
		this.statisticsType = statisticsType;
	}
}
