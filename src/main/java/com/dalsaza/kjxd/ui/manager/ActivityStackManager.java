/*
 * A single shared Observable; observers receive the key as the notification argument.
 */
package com.dalsaza.kjxd.ui.manager;

import java.util.Observable;

/**
 * Tells the goods lists that goods changed: the key names the list ("1" on shelf, "2" off shelf,
 * "3" groups, "4" all).
 */
public class ActivityStackManager extends Observable {

	private static final ActivityStackManager INSTANCE = new ActivityStackManager();

	public static ActivityStackManager getInstance() {
		return INSTANCE;
	}

	public void notifyDataChanged(String key) {
		// Without setChanged, notifyObservers would skip every observer.
		setChanged();
		notifyObservers(key);
	}
}
