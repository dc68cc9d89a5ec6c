/*
 * A long-press on a single picture reports image index 0 and the row position from the view's tag,
 * which getView sets on each bind. Returning true consumes the press.
 */
package com.dalsaza.kjxd.adapter;

import android.view.View;

class PicLongClickListener implements View.OnLongClickListener {
    final OptimizationShareAdapter adapter;

    PicLongClickListener(OptimizationShareAdapter optimizationShareAdapter) {
        adapter = optimizationShareAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onImageLongClick(0, (Integer) v.getTag());
        }
        return true;
    }
}
