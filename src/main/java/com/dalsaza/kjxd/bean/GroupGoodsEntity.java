/*
 * Data holder for a goods item within a shop group: code, name, image, share content, detail URL,
 * the groups it belongs to and its type.
 */
package com.dalsaza.kjxd.bean;

import java.util.List;

/**
 * A goods item in one of the shop's groups.
 */
public class GroupGoodsEntity {

	private String goodsCode;
	private String goodsName;
	private String imgUrl;
	private HomePageShareEntity share;
	private List<GroupEntity> group;
	private String type;
	private String detailUrl;

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public HomePageShareEntity getShare() {
		return share;
	}

	public List<GroupEntity> getGroup() {
		return group;
	}

	/**
	 * group and type are the only setters, so the item's groups and shelf type can be changed in
	 * place.
	 */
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
