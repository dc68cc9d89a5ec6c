/*
 * One page of the share feed. NewsFragment shows these rows and passes hasNext to its paging list.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.OptShareEntity;

import java.util.List;

public class OptShareResponseEntity extends BaseResponseEntity {

	private List<OptShareEntity> share;
	private boolean hasNext;

	public List<OptShareEntity> getShare() {
		return share;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
