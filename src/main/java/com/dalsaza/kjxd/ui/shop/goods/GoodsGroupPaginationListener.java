/*
 * Drives paging of the group screen through the activity's shared currentPage counter, always
 * requesting 10 items per page.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;

class GoodsGroupPaginationListener implements PaginationListView.OnPaginationListener {
    final GoodsGroupActivity activity;


    GoodsGroupPaginationListener(GoodsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadPage(int nextPage) {
        // The page requested is currentPage plus one, e.g. after page 2 this asks for page 3.
        activity.currentPage++;
        activity.requestGroupPage(String.valueOf(activity.currentPage), String.valueOf(10));
    }

    @Override
    public void refreshData() {
        // Refresh resets the counter to 1, so later loadPage calls continue from page 2.
        activity.currentPage = 1;
        activity.requestGroupPage(String.valueOf(activity.currentPage), String.valueOf(10));
    }
}
