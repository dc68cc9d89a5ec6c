/*
 * Builds the swipe menu for each return address row. Each menu holds a single delete item.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.view.swipeListView.SwipeMenu;
import com.dalsaza.kjxd.ui.view.swipeListView.SwipeMenuCreator;

/**
 * Each return address offers one action: delete.
 */
class ReceiveAddressMenuCreator implements SwipeMenuCreator {
	final AdressReceiveActivity activity;

	ReceiveAddressMenuCreator(AdressReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// The item label comes from the activity's resources, so it follows the app's language.
		menu.addMenuItem(activity.getString(R.string.delete));
	}
}
