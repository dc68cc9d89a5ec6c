/*
 * One page of hot topics, using the same entry type as the news banners, plus hasNext for paging.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.TopicArrayEntity;

import java.util.List;

public class TopicHotListResponseEntity extends BaseResponseEntity {

	private List<TopicArrayEntity> topic;
	private boolean hasNext;

	public List<TopicArrayEntity> getTopic() {
		return topic;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
