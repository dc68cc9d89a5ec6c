/*
 * Checks how FrameActivity picks its tab fragment: through taps on the tab bar, through push
 * extras in the starting or a new intent, and through push keys that start other screens instead.
 * Each start idles the main looper so work posted during setup has run, and the shown fragment is
 * found through the current tab's tag.
 */
package com.dalsaza.kjxd.ui.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TabHost;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.ui.news.NewsFragment;
import com.dalsaza.kjxd.ui.shop.ShopFragement;
import com.dalsaza.kjxd.ui.stock.StockActivity;
import com.dalsaza.kjxd.ui.stock.goods.NewProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

public class FrameActivityTest extends AppTestCase {

	/**
	 * Setup can post tab selection and activity starts to the main looper; idling it runs them
	 * before the test looks.
	 */
	private static ActivityController<FrameActivity> start(Intent intent) {
		ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class, intent).setup();
		ShadowLooper.idleMainLooper();
		return controller;
	}

	/**
	 * Pending transactions run first so the current tab's fragment is attached and can be found by
	 * its tag.
	 */
	private static Object shownTab(FrameActivity activity) {
		activity.getSupportFragmentManager().executePendingTransactions();
		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		return activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
	}

	@Test
	public void tappingTheTabBarSwitchesTabs() {
		FrameActivity activity = start(new Intent()).get();
		// With no extras the first tab, StockActivity, is shown.
		assertTrue(shownTab(activity) instanceof StockActivity);

		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		tabHost.getTabWidget().getChildAt(2).performClick();
		assertTrue(shownTab(activity) instanceof ShopFragement);
		assertTrue(tabHost.getTabWidget().getChildAt(2).isSelected());
		tabHost.getTabWidget().getChildAt(1).performClick();
		assertTrue(shownTab(activity) instanceof NewsFragment);
	}

	@Test
	public void pushExtrasChooseTheTab() {
		// Push key 2 selects the news tab; a later stype_code of stock or news switches the tab
		// through onNewIntent.
		FrameActivity activity = start(new Intent().putExtra("dalsaza_push_key", 2)).get();
		assertTrue(shownTab(activity) instanceof NewsFragment);

		activity.onNewIntent(new Intent().putExtra("stype_code", "stock"));
		assertTrue(shownTab(activity) instanceof StockActivity);
		activity.onNewIntent(new Intent().putExtra("stype_code", "news"));
		assertTrue(shownTab(activity) instanceof NewsFragment);
	}

	@Test
	public void pushKeysStartSearchAndShare() {
		// Push key 5 starts NewProductActivity with the push value as its search text.
		FrameActivity search = start(new Intent().putExtra("dalsaza_push_key", 5)
				.putExtra("dalsaza_push_value", "tea")).get();
		Intent started = shadowOf(search).getNextStartedActivity();
		assertEquals(NewProductActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("tea", started.getStringExtra("search_content"));

		// Push key 3 shares the push value: the started intent is a chooser wrapping an
		// ACTION_SEND that carries the text.
		FrameActivity share = start(new Intent().putExtra("dalsaza_push_key", 3)
				.putExtra("dalsaza_push_value", "new goods today")).get();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("new goods today", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
