/*
 * Forwards every click on the view it is attached to into the owning activity's onActionClick,
 * whichever view fired.
 */
package com.dalsaza.kjxd.ui.frame;

import android.view.View;

class BaseActivityActionListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityActionListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionClick();
    }
}
