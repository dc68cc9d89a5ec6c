/*
 * Read-only data holder for a supply item's detail page: image, detail URL, share content, shelf
 * state, the shop's goods groups and several texts. Flags such as isAdd and isShelves are strings,
 * not booleans.
 */
package com.dalsaza.kjxd.bean;

import java.util.List;

/**
 * A supply item as the detail page shows it; isAdd "1" when the shop sells it.
 */
public class GoodsDetailEntity {

	private String imgUrl;
	private String isAdd;
	private String goodsDetailUrl;
	private HomePageShareEntity share;
	private String isShelves;
	private String speed;
	private String goodsFirm;
	/**
	 * A list of strings, unlike the single rebate text in GoodsArrayEntity.
	 */
	private List<String> goodsRebate;
	private String level;
	private List<GroupEntity> group;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIsAdd() {
		return isAdd;
	}

	public String getGoodsDetailUrl() {
		return goodsDetailUrl;
	}

	public HomePageShareEntity getShare() {
		return share;
	}

	public String getIsShelves() {
		return isShelves;
	}

	public String getSpeed() {
		return speed;
	}

	public String getGoodsFirm() {
		return goodsFirm;
	}

	public List<String> getGoodsRebate() {
		return goodsRebate;
	}

	public String getLevel() {
		return level;
	}

	public List<GroupEntity> getGroup() {
		return group;
	}
}
