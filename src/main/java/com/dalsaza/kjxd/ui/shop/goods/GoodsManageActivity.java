/*
 * Builds a three-page pager of on-shelf goods, off-shelf goods and groups, and keeps three tab
 * views in step with it. A tab tap moves the pager, and a page change marks the matching tab
 * selected. Both directions map by array index, so the order of TABS must match the order the
 * pages are added. setUpCount and setDownCount rewrite the first two tab labels with a count
 * formatted into a string resource.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.FragmentListPagerAdapter;
import com.dalsaza.kjxd.ui.frame.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's goods: on the shelf, off the shelf, and the groups, one tab each; the tabs show how
 * many goods are on and off the shelf.
 */
public class GoodsManageActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Entry i is the tab for page i. Reordering this array without reordering the pages links tabs
	 * to the wrong pages.
	 */
	private static final int[] TABS = { R.id.tv_tab_up, R.id.tv_tab_down, R.id.tv_tab_group };
	private ViewPager pager;

	@Override
	public void initView() {
		setContentView(R.layout.activity_goods_manage);
		setTitle(R.string.goods_manage);
		pager = (ViewPager) findViewById(R.id.vp_goods_manage);
		List<Fragment> pages = new ArrayList<Fragment>();
		pages.add(new GoodsManageFragement("1", null));
		pages.add(new GoodsManageFragement("2", null));
		pages.add(new GoodsGroupFragement());
		// With only three pages, a limit of 3 keeps every page alive, so switching tabs never
		// rebuilds one.
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), pages));
		pager.setOnPageChangeListener(this);
		for (int tab : TABS) {
			findViewById(tab).setOnClickListener(this);
		}
		// The pager does not report its first page to the listener, so the first tab is marked
		// selected by hand.
		onPageSelected(0);
	}

	public void setUpCount(String count) {
		((TextView) findViewById(R.id.tv_tab_up)).setText(getString(R.string.goods_tab_up, count));
	}

	public void setDownCount(String count) {
		((TextView) findViewById(R.id.tv_tab_down)).setText(getString(R.string.goods_tab_down, count));
	}

	@Override
	public void onClick(View v) {
		// The loop does not break. The ids are distinct, so at most one tab matches, and a view
		// that is not a tab changes nothing.
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == v.getId()) {
				pager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Exactly one tab ends up selected. A position outside 0 to 2 would clear all three.
		for (int i = 0; i < TABS.length; i++) {
			findViewById(TABS[i]).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
