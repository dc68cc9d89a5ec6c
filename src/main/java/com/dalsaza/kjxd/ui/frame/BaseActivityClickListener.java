/*
 * Routes clicks on the activity's back and action buttons to its hooks, and ignores clicks from
 * any other view.
 */
package com.dalsaza.kjxd.ui.frame;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            // onBackClick returning true means the click was handled, so default back handling
            // runs only when it returns false.
            if (!activity.onBackClick(v)) {
                activity.onBackPressed();
            }
        } else if (v == activity.actionButton) {
            activity.onViewClick(v);
        }
    }
}
