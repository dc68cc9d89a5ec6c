/*
 * One page of a shop's goods, an on-shelf and off-shelf count pair, and a hasNext flag. All are
 * read through getters, and nothing here assigns them.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.ShopGoodsEntity;
import java.util.List;

public class ManageGoodsEntity extends BaseResponseEntity {

	private List<ShopGoodsEntity> goods;
	private boolean hasNext;
	private Quantity quantity;

	public List<ShopGoodsEntity> getGoods() {
		return goods;
	}

	public boolean getHasNext() {
		return hasNext;
	}

	public Quantity getQuantity() {
		return quantity;
	}

	/**
	 * How many of the shop's goods are on and off the shelf.
	 */
	public static class Quantity {

		private String upNum;
		/**
		 * Both counts are held as strings and must be parsed before any arithmetic.
		 */
		private String downNum;

		public String getUpNum() {
			return upNum;
		}

		public String getDownNum() {
			return downNum;
		}
	}
}
