/*
 * Handles replies to the goods manage screen's requests and writes the results into the fragment's
 * goods list, adapter and pagination view. Replies are told apart by comparing the request path to
 * fixed endpoint strings, and each branch casts getResponseVo() to the entity that path returns.
 * For paged list replies, tag "1" replaces the adapter data and any other tag appends to it.
 * Deletes, and shelf changes for goodsType "1" or "2", reload page 1 with 10 items; both then call
 * resetAndNotifyTabs. onHttpRequestComplete dismisses the fragment's loading dialog.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import com.dalsaza.kjxd.AppApplication;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.kjxd.bean.responseentity.ManageGoodsEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.GoodsApiCallback;

/**
 * <p>Title:Goods Request Listener </p>
 */
class GoodsManageHttpListener implements GoodsApiCallback {
    final GoodsManageFragement fragment;

    GoodsManageHttpListener(GoodsManageFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHttpRequestSuccess(String requestPath,
                                     HttpContextEntity responseObj) {
        // Any code other than 1 counts as failure, and stops both indicators as a failed request does.
        if (responseObj.code != 1) {
            // Only finishLoading runs on this path; the showLoading(false) at the end of the
            // success branch is not reached.
            String errorMsg = responseObj.getResponseVo().getResultMessage();
            ToastUtil.showToast(fragment.getActivity(),errorMsg);
            fragment.listView.finishLoading();
        } else {
            if ("http://api.store.example/mob/entry/getProductFromGroup".equals(requestPath)) {
                ManageGoodsEntity manageGoodsEntity = (ManageGoodsEntity) responseObj
                        .getResponseVo();
                // goodsList grows on every reply, while the adapter is reset or extended according
                // to the tag; for example, tag "1" with 10 goods calls setData with those 10.
                fragment.manageGoodsEntity = (ManageGoodsEntity) responseObj.getResponseVo();
                fragment.goodsList.addAll(manageGoodsEntity.getGoods());
                if ("1".equals(manageGoodsEntity.getTag())) {
                    fragment.adapter.setData(manageGoodsEntity.getGoods());
                } else {
                    fragment.adapter.appendData(manageGoodsEntity.getGoods());
                }

                fragment.listView.setHasNext(manageGoodsEntity.getHasNext());
                fragment.listView.finishLoading();
            } else if ("http://api.store.example/mob/entry/getManageProduct".equals(requestPath)) {
                ManageGoodsEntity manageGoodsEntity = (ManageGoodsEntity) responseObj
                        .getResponseVo();
                fragment.manageGoodsEntity = (ManageGoodsEntity) responseObj.getResponseVo();
                fragment.goodsList.addAll(manageGoodsEntity.getGoods());

                if ("1".equals(manageGoodsEntity.getTag())) {
                    // Only this endpoint resets the fragment's pageNumber to 1 on a first-page
                    // reply; the group-product branch above leaves it as it is.
                    fragment.pageNumber = 1;
                    fragment.adapter.setData(manageGoodsEntity.getGoods());
                } else {
                    fragment.adapter.appendData(manageGoodsEntity.getGoods());
                }

                // parentActivity may be null, so the up and down counts from getQuantity() are
                // passed to it only when it exists.
                if (fragment.parentActivity != null) {
                    fragment.parentActivity.setDownCount(manageGoodsEntity.getQuantity()
                            .getDownNum());
                    fragment.parentActivity.setUpCount(manageGoodsEntity.getQuantity().getUpNum());
                }
                fragment.listView.setHasNext(manageGoodsEntity.getHasNext());
                fragment.listView.finishLoading();
            } else if ("http://api.store.example/mob/entry/getShopGroup"
                    .equals(requestPath)) {
                // The fetched groups are cached on AppApplication, which GoodsManageItemListener
                // checks before showing the group dialog; the dialog opens here only if a goods
                // item is selected.
                GoodsGroupEntity goodsGroupEntity = (GoodsGroupEntity) responseObj
                        .getResponseVo();
                AppApplication.getInstance().setGroups(goodsGroupEntity.getGroup());
                if (fragment.selectedGoods != null) {
                    fragment.showGroupSelectDialog(goodsGroupEntity.getGroup(),
                            fragment.selectedGoods.getGroup());
                }

            } else if ("http://api.store.example/mob/entry/addShopGroup"
                    .equals(requestPath)) // 新增分组
            {
                if (responseObj.code != 1) {
                    ToastUtil.showToast(fragment.getActivity(),responseObj.message);
                } else {
                    ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.new_group_success));

                    GoodsGroupEntity goodsGroupEntity2 = (GoodsGroupEntity) responseObj
                            .getResponseVo();
                    AppApplication.getInstance().setGroups(goodsGroupEntity2.getGroup());
                }
                // The dialog reopens from the cached groups, which after a successful add hold the
                // list returned by the server.
                if (fragment.selectedGoods != null) {
                    fragment.showGroupSelectDialog(AppApplication.getInstance().getGroups(),
                            fragment.selectedGoods.getGroup());
                }
            } else if ("http://api.store.example/mob/entry/deleteProduct".equals(requestPath)) {
                // After a delete the whole list is cleared and page 1 with 10 items is requested
                // again, so the list is rebuilt from a fresh first page rather than by removing
                // one row.
                fragment.goodsList.remove(fragment.selectedGoods);

                fragment.goodsList.clear();
                fragment.loadGoodsList(LoginHelper.getShopCode(fragment.getActivity()),
                        fragment.goodsType, "1", "10");

                fragment.adapter.notifyDataSetChanged();
                fragment.resetAndNotifyTabs();
            } else if ("http://api.store.example/mob/entry/getProductUpOrDown".equals(requestPath)) // 上下架
            {
                // For goodsType "1" or "2", page 1 is reloaded. Otherwise the list is kept and the
                // selected item's type is flipped locally: "1" becomes "2", and anything else
                // becomes "1".
                if ("1".equals(fragment.goodsType)
                        || "2".equals(fragment.goodsType)) {
                    fragment.goodsList.remove(fragment.selectedGoods);
                    fragment.goodsList.clear();

                    fragment.loadGoodsList(LoginHelper.getShopCode(fragment.getActivity()),
                            fragment.goodsType, "1", "10");
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    // selectedGoods must be non-null here, since getType() is read without a
                    // check.
                    if ("1".equals(fragment.selectedGoods.getType())) {
                        fragment.selectedGoods.setType("2");
                    } else {
                        fragment.selectedGoods.setType("1");
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.resetAndNotifyTabs();
            } else if ("http://api.store.example/mob/entry/addProductToGroup"
                    .equals(requestPath)) {
                // The item's groups are set from the fragment's groupList, not from the reply, so
                // groupList must already hold the submitted selection.
                if (fragment.selectedGoods != null) {
                    fragment.selectedGoods.setGroup(fragment.groupList);
                }
            }
            // Reached by every code-1 reply, including paths that no branch matches.
            fragment.listView.showLoading(false);
        }

    }

    @Override
    public void onHttpRequestFailed(String requestPath,
                                    HttpContextEntity responseObj) {

        // Unlike the error-code path of onHttpRequestSuccess, this also calls showLoading(false).
        fragment.listView.showLoading(false);
        fragment.listView.finishLoading();
    }

    @Override
    public void onHttpRequestBegin(String requestPath) {

    }

    @Override
    public void onHttpRequestComplete(boolean isSuccess, String requestPath,
                                      HttpContextEntity responseObj) {
        // The loading dialog is dismissed whatever the value of isSuccess.
        fragment.dismissLoading();
    }

    @Override
    public void onHttpRequestCancel(String requestPath,
                                    HttpContextEntity responseObj) {

    }
}
