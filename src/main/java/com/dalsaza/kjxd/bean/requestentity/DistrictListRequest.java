package com.dalsaza.kjxd.bean.requestentity;

public class DistrictListRequest extends BaseRequestEntity {

	private String parentCode;

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
}
