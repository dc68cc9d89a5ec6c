/*
 * Click listener for the CommonDialog that switches a goods item between types "1" and "2". The
 * type passed in decides the target; when it is neither, the selected item's own type is used. The
 * dialog is dismissed afterwards.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.CommonDialog;

class ToggleTypeClickListener implements View.OnClickListener {
    final GoodsGroupActivity activity;

    private final String type;
    private final CommonDialog dialog;

    ToggleTypeClickListener(final GoodsGroupActivity goodsGroupActivity, String type, CommonDialog dialogModel) {
        this.activity = goodsGroupActivity;
        this.type = type;
        this.dialog = dialogModel;
    }

    @Override
    public void onClick(View v) {
        // Example: type "1" calls toggleType("2"). A null type fails both checks and falls back to
        // selectedGoods.
        if ("1".equals(type)) {
            activity.toggleType("2");
        } else if ("2".equals(type)) {
            activity.toggleType("1");
        } else if (activity.selectedGoods != null) {
            if ("1".equals(activity.selectedGoods.getType())) {
                activity.toggleType("2");
            }
            if ("2".equals(activity.selectedGoods.getType())) {
                activity.toggleType("1");
            }
        }
        dialog.getDialog().dismiss();
    }
}
