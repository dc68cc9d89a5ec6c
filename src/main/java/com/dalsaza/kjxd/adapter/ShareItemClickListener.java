/*
 * Handles the choice made in the image pager's long-press menu, reaching the pager adapter through
 * the long-click listener that created it. Position 0 shares the current page, 1 saves it, 2 only
 * closes the menu, and any other position does nothing.
 */
package com.dalsaza.kjxd.adapter;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.view.dialog.ListDialog;
import com.dalsaza.kjxd.util.DialogUtil;
import com.dalsaza.kjxd.ui.view.imagescroller.TouchImageView;
import com.dalsaza.kjxd.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ImageLongClickListener outer;
    private final ListDialog dialog;
    private final View anchorView;

    ShareItemClickListener(ImageLongClickListener outer, ListDialog dialog, View anchorView) {
        this.outer = outer;
        this.dialog = dialog;
        this.anchorView = anchorView;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View itemview, int position, long id) {
        switch (position) {
            case 0: {
                MobclickAgent.onEvent(outer.owner.activity, "1060");
                dialog.dismiss();
                // Sharing requires a logged-in user; otherwise the login screen opens and nothing
                // is shared.
                if (LoginHelper.isLoggedIn(outer.owner.activity)) {
                    outer.owner.createShareView(outer.owner.position);
                    // Stored on the adapter so the ShareView callbacks there can dismiss it later.
                    outer.owner.dialog = DialogUtil.showDialog(outer.owner.activity, outer.owner.shareView);
                } else {
                    LoginHelper.openLoginActivity(outer.owner.activity);
                }
            }
            break;
            case 1: {
                // anchorView is the TouchImageView whose long-press opened this menu, so the cast
                // holds, and the file name comes from the page at the adapter's position.
                MobclickAgent.onEvent(outer.owner.activity, "1059");
                dialog.dismiss();
                // save the pressed picture; saveImage says whether it worked
                outer.owner.saveImage((TouchImageView) anchorView, dialog, outer.owner.position, outer.owner.position);
            }
            break;
            case 2: {
                dialog.dismiss();
            }
            break;
            default:
                break;
        }
    }
}
