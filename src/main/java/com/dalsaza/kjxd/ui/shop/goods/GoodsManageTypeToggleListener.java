/*
 * Confirms a shelf change from the action sheet by asking the fragment for the opposite status,
 * then closes the sheet.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;

import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;

class GoodsManageTypeToggleListener implements View.OnClickListener {
    final GoodsManageFragement fragment;
    private final ActionSheetDialog dialog;

    GoodsManageTypeToggleListener(GoodsManageFragement fragment, ActionSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // In lists of type "1" or "2" the target status is the opposite of the list's type. In any
        // other list it comes from the selected item; for example, type "1" sends "2".
        if("1".equals(fragment.goodsType))
        {
            fragment.updateGoodsStatus("2");
        }
        else if("2".equals(fragment.goodsType))
        {
            fragment.updateGoodsStatus("1");
        }
        else
        {
            // With no selected item, or an item type other than "1" or "2", no update is requested
            // and the sheet simply closes.
            if(fragment.selectedGoods != null)
            {
                if("1".equals(fragment.selectedGoods.getType()))
                {
                    fragment.updateGoodsStatus("2");
                }
                if("2".equals(fragment.selectedGoods.getType()))
                {
                    fragment.updateGoodsStatus("1");
                }
            }
        }

        dialog.getDialog().dismiss();
    }
}
