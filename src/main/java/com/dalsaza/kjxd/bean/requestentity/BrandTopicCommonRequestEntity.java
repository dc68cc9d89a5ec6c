/*
 * Body with only page number and size, both as strings.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class BrandTopicCommonRequestEntity extends BaseRequestEntity {

	private String pageNo;
	private String pageSize;

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
