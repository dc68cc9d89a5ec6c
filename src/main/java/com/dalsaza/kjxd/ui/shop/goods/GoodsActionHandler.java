/*
 * Dispatches taps on the goods list adapter's per-item controls. Each tap first stores the tapped
 * item as the activity's selectedGoods, which later dialogs and network callbacks read. It then
 * switches on the clicked view's id to share, open the editor, toggle up/down, change the group or
 * delete. Except for sharing, each branch logs one of two Umeng events, chosen by whether the
 * item's type is "1", and then hands off to a GoodsGroupActivity method or screen.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.content.Intent;
import android.view.View;

import com.dalsaza.kjxd.AppApplication;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.GoodsListAdapter;
import com.dalsaza.kjxd.bean.GroupGoodsEntity;
import com.dalsaza.kjxd.ui.stock.ShareDialog;
import com.umeng.analytics.MobclickAgent;

class GoodsActionHandler implements GoodsListAdapter.GoodsActionListener {
    final GoodsGroupActivity activity;

    GoodsActionHandler(GoodsGroupActivity goodsGroupActivity) {
        this.activity = goodsGroupActivity;
    }

    @Override
    public void onItemAction(View view, View nextFocusDownId, View nextFocusUpId, GroupGoodsEntity item) {
        activity.selectedGoods = item;
        // Starts empty, so with no item every equals("1") check below picks the second event id.
        String type = "";
        if (activity.selectedGoods != null) {
            type = activity.selectedGoods.getType();
        }
        switch (view.getId()) {
            case R.id.tv_sail:
                // Code and name are stored on the activity as well as being passed to ShareDialog,
                // together with the image URL and share data.
                activity.goodsCode = activity.selectedGoods.getGoodsCode();
                activity.goodsName = activity.selectedGoods.getGoodsName();
                ShareDialog shareDialog = new ShareDialog(activity, activity.goodsCode, activity.goodsName, activity.selectedGoods.getImgUrl(), activity.selectedGoods.getShare());
                shareDialog.show();
                break;
            case R.id.layout_editor:
                if (type.equals("1")) {
                    MobclickAgent.onEvent(activity.getApplicationContext(), "1228");
                } else {
                    MobclickAgent.onEvent(activity.getApplicationContext(), "1248");
                }
                Intent i_edit = new Intent();
                i_edit.setClass(activity.getApplicationContext(), GoodsEditActivity.class);
                // The editor receives only the goods code, under GOODS_CODE. It is opened with
                // startActivity, so no result comes back to this handler.
                i_edit.putExtra("GOODS_CODE", activity.selectedGoods.getGoodsCode());
                activity.startActivity(i_edit);
                break;
            case R.id.layout_up_and_down:
                if (type.equals("1")) {
                    MobclickAgent.onEvent(activity.getApplicationContext(), "1229");
                } else {
                    MobclickAgent.onEvent(activity.getApplicationContext(), "1249");
                }
                activity.toggleUpDown();
                break;
            case R.id.layout_type:
                if (type.equals("1")) {
                    MobclickAgent.onEvent(activity.getApplicationContext(), "1230");
                } else {
                    MobclickAgent.onEvent(activity.getApplicationContext(), "1250");
                }
                // Groups are cached on the application object. When none are cached yet they are
                // fetched, and the group dialog then opens from the getShopGroup branch of the
                // network callback instead of here.
                if (AppApplication.getInstance().getGroups() == null || AppApplication.getInstance().getGroups().size() == 0) {
                    activity.requestGroups();// 重新请求分组
                } else {
                    if (activity.selectedGoods != null)
                        activity.launchGroupDialog(AppApplication.getInstance().getGroups(), activity.selectedGoods.getGroup());
                }
                break;
            case R.id.layout_delete:
                if (type.equals("1")) {
                    MobclickAgent.onEvent(activity.getApplicationContext(), "1231");
                } else {
                    MobclickAgent.onEvent(activity.getApplicationContext(), "1251");
                }
                activity.showDeleteDialog();
                break;
        }
    }
}
