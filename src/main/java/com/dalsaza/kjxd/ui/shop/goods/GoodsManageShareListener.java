/*
 * When the share dialog reports that it finished, this calls refreshData on the fragment's
 * paginationListener and then resetAndNotifyTabs.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import com.dalsaza.kjxd.ui.stock.ShareDialog;

class GoodsManageShareListener implements ShareDialog.ShareDialogCallback {
    final GoodsManageItemListener itemListener;

    GoodsManageShareListener(GoodsManageItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onShareFinished() {
        //重新加载商品管理数据
        // 刷新
        itemListener.fragment.paginationListener.refreshData();
        itemListener.fragment.resetAndNotifyTabs();
    }
}
