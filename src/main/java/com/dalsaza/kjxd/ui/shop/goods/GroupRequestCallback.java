/*
 * Handles the network replies for GoodsGroupActivity and writes the results straight into that
 * activity's fields and views. onHttpRequestSuccess rejects any reply whose code is not 1, then
 * picks a branch by the request URL. The branches page in goods, cache and show groups, reload
 * from page 1 after a delete or an up/down change, or notify other screens after an add to a
 * group. Success and failure both stop the list's loading indicators, and each completion
 * dismisses the activity's loading dialog.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.AppApplication;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.ScanGoodsGroupEntity;
import com.dalsaza.kjxd.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.kjxd.ui.manager.ActivityStackManager;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.GoodsApiCallback;

class GroupRequestCallback implements GoodsApiCallback {
    final GoodsGroupActivity activity;

    GroupRequestCallback(final GoodsGroupActivity groupActivity) {
        this.activity = groupActivity;
    }

    @Override
    public void onHttpRequestBegin(String url) {

    }

    @Override
    public void onHttpRequestSuccess(String url, HttpContextEntity httpContextEntity) {
        // Any code other than 1 shows the server message, ends pull-to-refresh and paging, and
        // returns early.
        if (httpContextEntity.code != 1) {
            ToastUtil.showToast(activity.getApplicationContext(), httpContextEntity.getResponseVo().getResultMessage());
            activity.listView.finishLoading();
            return;
        }

        // Page results are added to goodsList before the empty check, so the empty view shows only
        // when no goods have arrived since the list was last cleared.
        if ("http://api.store.example/mob/entry/getProductFromGroup".equals(url)) {
            activity.scanGroupEntity = (ScanGoodsGroupEntity) httpContextEntity.getResponseVo();

            activity.goodsList.addAll(activity.scanGroupEntity.getGoods());

            if (activity.goodsList.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            }

            // A tag of "1" replaces the adapter's data with this page; any other tag appends the
            // page after the rows the adapter already holds.
            if ("1".equals(activity.scanGroupEntity.getTag())) {
                activity.goodsAdapter.setData(activity.scanGroupEntity.getGoods());
            } else {
                activity.goodsAdapter.appendData(activity.scanGroupEntity.getGoods());
            }
            activity.listView.setHasNext(activity.scanGroupEntity.getHasNext());
        } else if ("http://api.store.example/mob/entry/getManageProduct".equals(url)) {
            // Uses the same paging as the branch above but does not switch the empty view. It ends
            // loading here as well as at the end of the method.
            ScanGoodsGroupEntity scanGroupEntity = (ScanGoodsGroupEntity) httpContextEntity.getResponseVo();
            activity.scanGroupEntity = ( ScanGoodsGroupEntity) httpContextEntity.getResponseVo();
            activity.goodsList.addAll(activity.scanGroupEntity.getGoods());
            if ("1".equals(scanGroupEntity.getTag())) {
                activity.goodsAdapter.setData(scanGroupEntity.getGoods());
            } else {
                activity.goodsAdapter.appendData(scanGroupEntity.getGoods());
            }
            activity.listView.setHasNext(scanGroupEntity.getHasNext());
            activity.listView.finishLoading();
        } else if ("http://api.store.example/mob/entry/getShopGroup".equals(url)) {
            GoodsGroupEntity response = (GoodsGroupEntity) httpContextEntity.getResponseVo();
            // Caching the groups lets the next change-group tap open the dialog without making a
            // request.
            AppApplication.getInstance().setGroups(response.getGroup());
            if (activity.selectedGoods != null)
                activity.launchGroupDialog(response.getGroup(), activity.selectedGoods.getGroup());
        } else if ("http://api.store.example/mob/entry/addShopGroup".equals(url)) {
            // After a group is created, the reply's group list replaces the cache and the dialog
            // reopens with the item's current group marked.
            ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.new_group_success));
            GoodsGroupEntity response = (GoodsGroupEntity) httpContextEntity.getResponseVo();
            AppApplication.getInstance().setGroups(response.getGroup());
            if (activity.selectedGoods != null) {
                activity.launchGroupDialog(response.getGroup(), activity.selectedGoods.getGroup());
            }
        } else if ("http://api.store.example/mob/entry/deleteProduct".equals(url)) {
            activity.goodsList.remove(activity.selectedGoods);
            activity.goodsList.clear();
            // Resets paging. The list is emptied, currentPage goes back to 1 and that page is
            // requested again; for example, 1 + "" yields "1", passed with "10".
            activity.currentPage = 1;
            activity.requestGroupPage(activity.currentPage + "", String.valueOf(10));
            activity.goodsAdapter.notifyDataSetChanged();
        } else if("http://api.store.example/mob/entry/getProductUpOrDown".equals(url)){
            String orginState = activity.selectedGoods.getType();
            // If the item's type was "1" or "2", the whole list reloads from page 1. For any other
            // type, the item is set to type "1" locally and only the adapter is redrawn.
            if ("1".equals(orginState) || "2".equals(orginState)) {
                activity.goodsList.remove(activity.selectedGoods);
                activity.goodsList.clear();
                activity.currentPage = 1;
                activity.requestGroupPage(activity.currentPage + "", String.valueOf(10));
                activity.goodsAdapter.notifyDataSetChanged();
            } else {
                if ("1".equals(activity.selectedGoods.getType())) {
                    activity.selectedGoods.setType("2");
                } else {
                    activity.selectedGoods.setType("1");
                }
                activity.goodsAdapter.notifyDataSetChanged();
            }
        }else if("http://api.store.example/mob/entry/addProductToGroup".equals(url)){
            // Tells the screens held by ActivityStackManager that data changed, passing the key
            // "4".
            ActivityStackManager.getInstance().notifyDataChanged("4");
        }
        // Reached by every success with code 1, including URLs that match no branch, so the
        // indicators stop in each such case.
        activity.listView.finishLoading();
        activity.listView.showLoading(false);
    }

    @Override
    public void onHttpRequestFailed(String url, HttpContextEntity httpContextEntity) {
        // A failure ends pull-to-refresh and paging too.
        ToastUtil.showToast(activity.getApplicationContext(), R.string.data_load_fail);
        activity.listView.finishLoading();
        activity.listView.showLoading(false);
    }

    @Override
    public void onHttpRequestComplete(boolean succeed, String url, HttpContextEntity httpContextEntity) {
        // Receives the success flag but dismisses the loading dialog either way.
        activity.dismissLoading();
    }

    @Override
    public void onHttpRequestCancel(String url, HttpContextEntity httpContextEntity) {

    }

}
