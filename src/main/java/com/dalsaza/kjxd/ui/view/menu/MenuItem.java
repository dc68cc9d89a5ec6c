/*
 * Holds the action id and title that ActionMenu shows and reports for one entry.
 */
package com.dalsaza.kjxd.ui.view.menu;

/**
 * An action of an ActionMenu: its id and its title.
 */
public class MenuItem {

	final int actionId;
	final String title;

	public MenuItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}
}
