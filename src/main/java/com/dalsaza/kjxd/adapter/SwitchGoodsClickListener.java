/*
 * Switches a goods row from its default layout to its action layout and then reports the click to
 * goodsListener of the owning ShopGoodsAdapter.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

import com.dalsaza.kjxd.bean.ShopGoodsEntity;
import com.dalsaza.kjxd.ui.shop.goods.GoodsItemViewHolder;

class SwitchGoodsClickListener implements View.OnClickListener {
    final ShopGoodsAdapter owner;
    private final GoodsItemViewHolder holder;
    private final ShopGoodsEntity goods;

    SwitchGoodsClickListener(ShopGoodsAdapter owner, GoodsItemViewHolder holder, ShopGoodsEntity goods) {
        this.owner = owner;
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {

        // The layouts change first and regardless of whether a listener exists, so the callback
        // finds the action layout already visible.
        holder.defaultLayout.setVisibility(View.GONE);
        holder.actionLayout.setVisibility(View.VISIBLE);

        if (owner.goodsListener != null) {
            owner.goodsListener.onGoodsClick(view, holder.defaultLayout, holder.actionLayout, goods);
        }
    }
}
