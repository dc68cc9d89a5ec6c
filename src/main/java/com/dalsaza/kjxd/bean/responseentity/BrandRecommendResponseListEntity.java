/*
 * One page of recommended BrandArrayEntity items; hasNext tells whether to ask for the next page.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.BrandArrayEntity;

import java.util.List;

public class BrandRecommendResponseListEntity extends BaseResponseEntity {

	private List<BrandArrayEntity> brand;
	private boolean hasNext;

	public List<BrandArrayEntity> getBrand() {
		return brand;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
