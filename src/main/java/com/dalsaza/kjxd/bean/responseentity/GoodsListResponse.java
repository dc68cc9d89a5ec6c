/*
 * One page of GoodsArrayEntity items; hasNext says whether another page exists.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.GoodsArrayEntity;
import java.util.List;

public class GoodsListResponse extends BaseResponseEntity {

	private List<GoodsArrayEntity> goods;
	private boolean hasNext;

	public List<GoodsArrayEntity> getGoods() {
		return goods;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
