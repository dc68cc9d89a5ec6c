/*
 * Holds the banner list that NewsFragment hands to BaseFragment.showBanners, which needs it
 * non-null.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.TopicArrayEntity;

import java.util.List;

public class NewsBannerResponse extends BaseResponseEntity {

	private List<TopicArrayEntity> banner;

	public List<TopicArrayEntity> getBanner() {
		return banner;
	}
}
