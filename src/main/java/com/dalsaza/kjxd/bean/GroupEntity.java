/*
 * A group's code and name; it is Serializable, so a group can be put in an Intent or Bundle.
 */
package com.dalsaza.kjxd.bean;

import java.io.Serializable;

/**
 * A goods group of the shop.
 */
public class GroupEntity implements Serializable {

	private String groupCode;
	private String groupName;

	public String getGroupCode() {
		return groupCode;
	}

	public String getGroupName() {
		return groupName;
	}
}
