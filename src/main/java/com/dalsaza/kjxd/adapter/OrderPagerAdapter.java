/*
 * Turns a list of PagerTab into ViewPager pages; the page count, fragment and title all come from
 * the tab at the same position.
 */
package com.dalsaza.kjxd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalsaza.kjxd.ui.shop.order.PagerTab;

import java.util.List;

/**
 * One page a tab: the tab's fragment, under the tab's title.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

	private final List<PagerTab> tabs;

	public OrderPagerAdapter(FragmentManager manager, List<PagerTab> tabs) {
		super(manager);
		this.tabs = tabs;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the tab's stored fragment instead of creating one; FragmentPagerAdapter asks for
		// it only while that page has not been added yet.
		return tabs.get(position).fragment;
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs.get(position).title;
	}
}
