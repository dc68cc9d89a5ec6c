/*
 * Fills a fresh SwipeMenu with titles each time a row is long-pressed.
 */
package com.dalsaza.kjxd.ui.view.swipeListView;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
