/*
 * Relays pull-to-refresh from the message list to MessageActivty.requestMessages; loadPage does
 * nothing, so no further pages are requested.
 */
package com.dalsaza.kjxd.ui.shop.msg;

import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;

class MessagePaginationListener implements PaginationListView.OnPaginationListener {

	final MessageActivty activity;

	MessagePaginationListener(MessageActivty activty) {
		activity = activty;
	}

	@Override
	public void loadPage(int pageIndex) {
	}

	@Override
	public void refreshData() {
		activity.requestMessages();
	}
}
