/*
 * Collects action titles for one row in the order they are added; SwipeMenuListView reads the list
 * to fill its dialog.
 */
package com.dalsaza.kjxd.ui.view.swipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions that a row of a SwipeMenuListView offers.
 */
public class SwipeMenu {

	final List<String> titles = new ArrayList<String>();

	public void addMenuItem(String title) {
		titles.add(title);
	}
}
