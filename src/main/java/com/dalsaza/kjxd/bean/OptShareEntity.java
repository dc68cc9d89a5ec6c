/*
 * Data holder for a share material: goods code, name, image and rebate count, the share text, an
 * array of picture URLs, the time, the author and the share URL. isAdd is the only setter, so the
 * material's added state can be changed in place without reloading.
 */
package com.dalsaza.kjxd.bean;

/**
 * A share material: a goods item's text and pictures, by an author, to share on.
 */
public class OptShareEntity {

	private String shareCode;
	private String goodsCode;
	private String goodsName;
	private String imgUrl;
	private String rebatesNum;
	private String isAdd;
	private String shareDescription;
	private String[] imgUrlArray;
	private String time;
	private String author;
	private String shareUrl;

	public String getShareCode() {
		return shareCode;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getRebatesNum() {
		return rebatesNum;
	}

	public String getIsAdd() {
		return isAdd;
	}

	public void setIsAdd(String isAdd) {
		this.isAdd = isAdd;
	}

	public String getShareDescription() {
		return shareDescription;
	}

	public String[] getImgUrlArray() {
		return imgUrlArray;
	}

	public String getTime() {
		return time;
	}

	public String getAuthor() {
		return author;
	}

	public String getShareUrl() {
		return shareUrl;
	}
}
