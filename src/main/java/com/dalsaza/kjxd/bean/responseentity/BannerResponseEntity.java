/*
 * One page of banner tiles; hasNext says whether another page can be requested.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.TopicArrayEntity;

import java.util.List;

public class BannerResponseEntity extends BaseResponseEntity {

	private List<TopicArrayEntity> banner;
	private boolean hasNext;

	public List<TopicArrayEntity> getBanner() {
		return banner;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
