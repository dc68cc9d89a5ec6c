/*
 * One page of GroupGoodsEntity items from a reply; hasNext tells the caller whether another page
 * can be requested.
 */
package com.dalsaza.kjxd.bean;

import com.dalsaza.kjxd.bean.responseentity.BaseResponseEntity;
import java.util.List;

public class ScanGoodsGroupEntity extends BaseResponseEntity {

	private List<GroupGoodsEntity> goods;
	private boolean hasNext;

	public List<GroupGoodsEntity> getGoods() {
		return goods;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
