/*
 * An immutable pair: both fields are final, set once, and neither is checked for null.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.support.v4.app.Fragment;

/**
 * A tab of a pager: its title and its page.
 */
public class PagerTab {

	public final String title;
	public final Fragment fragment;

	public PagerTab(String title, Fragment fragment) {
		this.title = title;
		this.fragment = fragment;
	}
}
