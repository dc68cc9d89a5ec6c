/*
 * Forwards a click on a goods row to the owning ShopGoodsAdapter's goodsListener, with the clicked
 * view, both row layouts and the goods entity.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.bean.ShopGoodsEntity;
import com.dalsaza.kjxd.ui.shop.goods.GoodsItemViewHolder;

class GoodsActionClickListener implements View.OnClickListener {
    final ShopGoodsAdapter owner;
    private final GoodsItemViewHolder holder;
    private final ShopGoodsEntity goods;

    GoodsActionClickListener(ShopGoodsAdapter owner, GoodsItemViewHolder holder, ShopGoodsEntity goods) {
        this.owner = owner;
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        // Both layouts stay as they are; with no listener registered the click does nothing.
        if (owner.goodsListener != null) {
            owner.goodsListener.onGoodsClick(view, holder.defaultLayout, holder.actionLayout, goods);
        }
    }
}
