/*
 * Write-only body for saving an edited goods item. Its picture lists, share text, group codes and
 * visibility flags line up with the fields GoodsEditEntity carries.
 */
package com.dalsaza.kjxd.bean.requestentity;

import java.util.List;

public class GoodsEditSetRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String goodsCode;
	/**
	 * The setters store list references, so changing a list after setting it changes this body
	 * too.
	 */
	private List<String> banner;
	private List<String> detail;
	private String shareLangu;
	/**
	 * Groups here are plain strings while GoodsEditEntity holds GroupEntity objects, so a caller
	 * has to turn each one into a string first.
	 */
	private List<String> group;
	private String isUp;
	private String isVisible;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setBanner(List<String> banner) {
		this.banner = banner;
	}

	public void setDetail(List<String> detail) {
		this.detail = detail;
	}

	public void setShareLangu(String shareLangu) {
		this.shareLangu = shareLangu;
	}

	public void setGroup(List<String> group) {
		this.group = group;
	}

	public void setIsUp(String isUp) {
		this.isUp = isUp;
	}

	public void setIsVisible(String isVisible) {
		this.isVisible = isVisible;
	}
}
