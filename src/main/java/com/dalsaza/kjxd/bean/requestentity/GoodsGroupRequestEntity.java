/*
 * One body for group requests on a shop. groupName and groupCode address a single group, while
 * groupID lists several.
 */
package com.dalsaza.kjxd.bean.requestentity;

import java.util.List;

public class GoodsGroupRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String groupName;
	private String groupCode;
	/**
	 * Kept by reference, so later changes to the list show up in this body.
	 */
	private List<String> groupID;

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public void setGroupID(List<String> groupID) {
		this.groupID = groupID;
	}
}
