/*
 * Reacts to button taps inside a goods row of the manage list. Every tap first stores the row's
 * goods as the fragment's selectedGoods, which the dialogs and HTTP replies triggered afterwards
 * read. Each action logs one of two analytics events, depending on whether goodsType is "1". It
 * then shares the item, opens the editor, or shows the shelf, group or delete dialog.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.content.Intent;
import android.view.View;

import com.dalsaza.kjxd.AppApplication;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.ShopGoodsAdapter;
import com.dalsaza.kjxd.bean.ShopGoodsEntity;
import com.dalsaza.kjxd.ui.stock.ShareDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>Description: 商品管理Item Listener</p>
 */
class GoodsManageItemListener implements ShopGoodsAdapter.GoodsAdapterListener {
    final GoodsManageFragement fragment;

    GoodsManageItemListener(GoodsManageFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGoodsClick(View clicked, View defaultLayout, View actionLayout, ShopGoodsEntity goods) {
        // Set before the switch, so even a tap on an id that no case matches still changes the
        // selection.
        fragment.selectedGoods = goods;
        switch (clicked.getId())
        {
            case R.id.tv_sail:

                // goodsType must be non-null, since equals is called on it directly; any value
                // other than "1" logs the second event.
                if(fragment.goodsType.equals("1"))
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "1216");
                }
                else
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "1236");
                }

                // These fragment fields hold the goods chosen for sharing; the dialog is then
                // built from them plus the item's image and home page share data.
                fragment.goodsCode = fragment.selectedGoods.getGoodsCode();
                fragment.goodsName = fragment.selectedGoods.getGoodsName();
                fragment.shareText = fragment.selectedGoods.getShareUrl();

                ShareDialog shareDialog = new ShareDialog(fragment.getActivity(), fragment.goodsCode, fragment.goodsName, fragment.selectedGoods.getImgUrl(),
                        fragment.selectedGoods.getHomePageShareEntity(), new GoodsManageShareListener(this));
                // The dialog is kept as the fragment's stockCallback, and GoodsManageShareListener
                // reloads the list when sharing finishes.
                fragment.stockCallback = shareDialog;
                shareDialog.show();

                break;
            case R.id.layout_editor:

                if(fragment.goodsType.equals("1"))
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "1228");
                }
                else
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "1248");
                }

                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), GoodsEditActivity.class);
                // The editor is told which goods to load only through the GOODS_CODE extra.
                intent.putExtra("GOODS_CODE", fragment.selectedGoods.getGoodsCode());
                fragment.startActivity(intent);

                break;
            case R.id.layout_up_and_down:

                if(fragment.goodsType.equals("1"))
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "1229");
                }
                else
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "1249");
                }

                fragment.showShelfConfirmDialog();

                break;
            case R.id.layout_type:

                if(fragment.goodsType.equals("1"))
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "1230");
                }
                else
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "1250");
                }

                // With no cached groups, syncGoods is called instead of showing the dialog. The
                // getShopGroup reply in GoodsManageHttpListener caches the groups and opens this
                // same dialog.
                if(AppApplication.getInstance().getGroups() == null
                || AppApplication.getInstance().getGroups().size() == 0)
                {
                    fragment.syncGoods();
                }
                else
                {
                    // selectedGoods was just set from the callback argument, so this check only
                    // matters if that argument is null.
                    if(fragment.selectedGoods !=null)
                    {
                        fragment.showGroupSelectDialog(AppApplication.getInstance().getGroups(), fragment.selectedGoods.getGroup());
                    }
                }
                break;
            case R.id.layout_delete:

                if(fragment.goodsType.equals("1"))
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "1231");
                }
                else
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "1251");
                }

                fragment.showDeleteConfirmDialog();

                break;
        }
    }

}
