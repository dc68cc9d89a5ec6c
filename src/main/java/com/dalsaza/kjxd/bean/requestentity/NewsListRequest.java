/*
 * Paged news request; newsType picks the category, and page number and size go as strings.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class NewsListRequest extends BaseRequestEntity {

	private String pageNo;
	private String pageSize;
	private String newsType;

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}
}
