/*
 * Goods item as the shop sees it, read from a reply. Only group and type also have setters, so a
 * held item can be changed in place without a new reply.
 */
package com.dalsaza.kjxd.bean;

import java.util.List;

/**
 * A goods item of the shop; type "1" on the shelf, "2" off it.
 */
public class ShopGoodsEntity {

	private String goodsCode;
	private String goodsName;
	private String shareUrl;
	private String imgUrl;
	/**
	 * Share data for the item, nested as a HomePageShareEntity.
	 */
	private HomePageShareEntity homePageShareEntity;
	private List<GroupEntity> group;
	/**
	 * A string code ("1" or "2" per the class note) rather than a boolean, so comparisons must use
	 * equals.
	 */
	private String type;
	private String detailUrl;

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public HomePageShareEntity getHomePageShareEntity() {
		return homePageShareEntity;
	}

	public List<GroupEntity> getGroup() {
		return group;
	}

	public void setGroup(List<GroupEntity> group) {
		this.group = group;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDetailUrl() {
		return detailUrl;
	}
}
