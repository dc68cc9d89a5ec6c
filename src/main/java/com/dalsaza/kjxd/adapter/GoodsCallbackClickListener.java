/*
 * Passes a goods row click on to goodsListener of the owning ShopGoodsAdapter, along with the
 * view, the default and action layouts and the goods.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.bean.ShopGoodsEntity;
import com.dalsaza.kjxd.ui.shop.goods.GoodsItemViewHolder;

class GoodsCallbackClickListener implements View.OnClickListener {
    final ShopGoodsAdapter owner;
    private final GoodsItemViewHolder holder;
    private final ShopGoodsEntity goods;

    GoodsCallbackClickListener(ShopGoodsAdapter owner, GoodsItemViewHolder holder, ShopGoodsEntity goods) {
        this.owner = owner;
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        // Visibility is left to the listener; when none is set the click has no effect.
        if (owner.goodsListener != null) {
            owner.goodsListener.onGoodsClick(view, holder.defaultLayout, holder.actionLayout, goods);
        }
    }
}
