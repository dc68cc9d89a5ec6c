/*
 * Paged goods list for one topic within a shop; topicCode is a topic code of the kind
 * TopicArrayEntity holds.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class TopicGoodsListRequest extends BaseRequestEntity {

	private String pageNo;
	private String pageSize;
	private String topicCode;
	private String shopCode;

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setTopicCode(String topicCode) {
		this.topicCode = topicCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
}
