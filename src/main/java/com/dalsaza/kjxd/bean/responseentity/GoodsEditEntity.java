/*
 * Read-only reply with one goods item's editable data. Its fields line up with
 * GoodsEditSetRequestEntity, except that groups here are GroupEntity objects and the pictures come
 * as bannerUrl and goodsUrl lists.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.EditGoodsStyleEntity;
import com.dalsaza.kjxd.bean.GroupEntity;
import java.util.List;

public class GoodsEditEntity extends BaseResponseEntity {

	private String goodsName;
	private String shareLangu;
	private String freight;
	private List<GroupEntity> group;
	private List<EditGoodsStyleEntity> style;
	/**
	 * isUp and isVisible are string flags, not booleans; compare their text.
	 */
	private String isUp;
	private String isVisible;
	private List<String> bannerUrl;
	private List<String> goodsUrl;

	public String getGoodsName() {
		return goodsName;
	}

	public String getShareLangu() {
		return shareLangu;
	}

	public String getFreight() {
		return freight;
	}

	public List<GroupEntity> getGroup() {
		return group;
	}

	/**
	 * The only setter here, so the group list can be replaced in place while every other field
	 * keeps the reply's value.
	 */
	public void setGroup(List<GroupEntity> group) {
		this.group = group;
	}

	public List<EditGoodsStyleEntity> getStyle() {
		return style;
	}

	public String getIsUp() {
		return isUp;
	}

	public String getIsVisible() {
		return isVisible;
	}

	public List<String> getBannerUrl() {
		return bannerUrl;
	}

	public List<String> getGoodsUrl() {
		return goodsUrl;
	}
}
