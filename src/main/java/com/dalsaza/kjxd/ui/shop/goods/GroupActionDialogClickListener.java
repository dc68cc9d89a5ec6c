/*
 * Click listener for the OptionDialog entry that removes the selected goods from its group. It
 * logs an Umeng event chosen by the type passed in, calls removeFromGroup and then dismisses the
 * dialog.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.OptionDialog;
import com.umeng.analytics.MobclickAgent;

class GroupActionDialogClickListener implements View.OnClickListener {
    final GoodsGroupActivity activity;

    private final String type;
    private final OptionDialog dialog;

    GroupActionDialogClickListener(final GoodsGroupActivity goodsGroupActivity, String type, OptionDialog dialogModel) {
        this.activity = goodsGroupActivity;
        this.type = type;
        this.dialog = dialogModel;
    }

    @Override
    public void onClick(View v) {
        // type must be non-null here; any value other than "1" selects the second event.
        if (type.equals("1")) {
            MobclickAgent.onEvent(activity.getApplicationContext(), "1232");

        } else {
            MobclickAgent.onEvent(activity.getApplicationContext(), "1252");
        }
        activity.removeFromGroup();
        dialog.getDialog().dismiss();
    }
}
