/*
 * Wraps one GoodsDetailEntity, which stays null unless the reply fills it.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.GoodsDetailEntity;

public class GoodsDetailResponseEntity extends BaseResponseEntity {

	private GoodsDetailEntity goods;

	public GoodsDetailEntity getGoods() {
		return goods;
	}
}
