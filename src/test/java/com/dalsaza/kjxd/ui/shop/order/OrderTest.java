/*
 * Tests the order list screen and the screens it opens. The static helpers are also used by
 * AfterSaleTest in this package, so their signatures serve both. openOrders reaches
 * OrderListActivity through the frame's tab at index 2. list picks one page of its ViewPager, and
 * tabCount reads a tab's count badge from the tab strip. Tests wait for rows to load, then check
 * the rows and follow clicks into the detail, logistics, after-sale and frame activities.
 */
package com.dalsaza.kjxd.ui.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.news.NewsFragment;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderTest extends AppTestCase {

	/**
	 * Logs in, selects the frame tab at index 2 and forces pending fragment transactions so
	 * ll_shop_order exists. It then clicks ll_shop_order and returns the OrderListActivity that
	 * click started.
	 */
	static OrderListActivity openOrders(String phone, String password) {
		logIn(phone, password);
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		((TabHost) frame.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
		frame.getSupportFragmentManager().executePendingTransactions();
		click(frame, R.id.ll_shop_order);
		return next(frame, OrderListActivity.class);
	}

	/**
	 * Returns the list inside the fragment at the given page index. The tests treat 0 as awaiting
	 * shipment, 2 as shipped and 4 as closed.
	 */
	static ListView list(OrderListActivity orders, int tab) {
		ViewPager pager = (ViewPager) orders.findViewById(R.id.mViewPager);
		View page = ((com.dalsaza.kjxd.adapter.OrderPagerAdapter) pager.getAdapter()).getItem(tab).getView();
		return ((PaginationListView) page.findViewById(R.id.plv_orderfrag_view)).getListView();
	}

	/**
	 * Excludes footer views from the count, and treats a list without an adapter as empty so
	 * polling can start before loading.
	 */
	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/**
	 * A fresh row with no convertView; clicks on its children reach the listeners the adapter set.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * The first child of tabStrip holds one view per tab in order, so child tab is that tab's
	 * view, and its tv_order_num shows the count as plain text.
	 */
	private static String tabCount(OrderListActivity orders, int tab) {
		View tabView = ((android.view.ViewGroup) orders.tabStrip.getChildAt(0)).getChildAt(tab);
		return ((TextView) tabView.findViewById(R.id.tv_order_num)).getText().toString();
	}

	@Test
	public void ordersAreListedByStatusWithTheirCounts() {
		OrderListActivity orders = openOrders("13800000001", "secret1");
		ListView waiting = list(orders, 0);
		// The badge and the row count must both reach 11, so the check waits until the badge and
		// the whole list have loaded.
		waitUntil(() -> "11".equals(tabCount(orders, 0)) && rows(waiting) == 11);
		assertEquals("2", tabCount(orders, 1));
		assertEquals("2", tabCount(orders, 2));
		assertEquals("1", tabCount(orders, 4));
		View first = row(waiting, 0);
		assertEquals("订单号：D100", ((TextView) first.findViewById(R.id.tv_orderlist_ordercode)).getText().toString());
		assertEquals("待发货", ((TextView) first.findViewById(R.id.tv_orderlist_orderstaus)).getText().toString());
		// Orders still awaiting shipment hide the delete button; the closed orders checked below
		// show it.
		assertEquals(View.GONE, first.findViewById(R.id.btn_orderlist_deleteorder).getVisibility());
	}

	@Test
	public void emptyListShortcutsOpenTheMainTabs() {
		// This account has no orders, so page 0 shows view_no_orderlist instead of rows.
		OrderListActivity orders = openOrders("13800000004", "secret4");
		View page = ((com.dalsaza.kjxd.adapter.OrderPagerAdapter) ((ViewPager) orders.findViewById(R.id.mViewPager))
				.getAdapter()).getItem(0).getView();
		waitUntil(() -> page.findViewById(R.id.view_no_orderlist).getVisibility() == View.VISIBLE);
		page.findViewById(R.id.ll_intent_share).performClick();
		Intent shortcut = shadowOf(orders).getNextStartedActivity();
		// The shortcut carries order = 2; delivering it to a fresh frame through newIntent must
		// make NewsFragment the current tab's fragment.
		assertEquals(2, shortcut.getIntExtra("order", 0));

		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().newIntent(shortcut).get();
		// Pending transactions are run so that the fragment for the current tab tag can be looked
		// up.
		frame.getSupportFragmentManager().executePendingTransactions();
		TabHost tabs = (TabHost) frame.findViewById(android.R.id.tabhost);
		assertTrue(frame.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) instanceof NewsFragment);
	}

	@Test
	public void closedOrderIsDeleted() {
		OrderListActivity orders = openOrders("13800000002", "secret2");
		ListView closed = list(orders, 4);
		waitUntil(() -> rows(closed) == 2);
		View row = row(closed, 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_orderlist_deleteorder).getVisibility());
		row.findViewById(R.id.btn_orderlist_deleteorder).performClick();
		// Deleting one of the two closed orders must update both the list and the tab badge to 1.
		waitUntil(() -> rows(closed) == 1 && "1".equals(tabCount(orders, 4)));
	}

	@Test
	public void detailAndItsLogisticsOpenFromAnOrder() {
		OrderListActivity orders = openOrders("13800000001", "secret1");
		ListView shipped = list(orders, 2);
		waitUntil(() -> rows(shipped) == 2);
		GridView goods = (GridView) row(shipped, 0).findViewById(R.id.sgv_orderlist_ordergv);
		// Clicking the goods grid of the first shipped row opens that order's detail; it is polled
		// until the buyer name view exists.
		goods.performItemClick(null, 0, 0);
		OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
		View root = detail.getWindow().getDecorView();
		waitUntil(() -> root.findViewById(R.id.tv_orderdetail_buyername) != null);
		assertEquals("买家0", ((TextView) root.findViewById(R.id.tv_orderdetail_buyername)).getText().toString());
		assertEquals("￥50.00", ((TextView) root.findViewById(R.id.tv_orderdetail_money)).getText().toString());
		assertTrue(((TextView) root.findViewById(R.id.tv_logisticslook_detail)).getText().toString().contains("深圳"));

		// The logistics row of the detail opens LogisticsActivity, whose header names the carrier.
		root.findViewById(R.id.order_logistics_item).performClick();
		LogisticsActivity logistics = next(detail, LogisticsActivity.class);
		assertEquals("顺丰速运", ((TextView) logistics.getWindow().getDecorView()
				.findViewById(R.id.tv_logisticshead_logisticscompanyname)).getText().toString());
	}

	@Test
	public void detailOfAnUnshippedOrderOpens() {
		OrderListActivity orders = openOrders("13800000001", "secret1");
		ListView waiting = list(orders, 0);
		waitUntil(() -> rows(waiting) == 11);
		((GridView) row(waiting, 4).findViewById(R.id.sgv_orderlist_ordergv)).performItemClick(null, 0, 0);
		// Row 4 of the awaiting page has no shipment, so its detail shows 暂无物流信息. The spaces in
		// the expected order code label are part of the text.
		View root = next(orders, OrderDetailActivity.class).getWindow().getDecorView();
		waitUntil(() -> root.findViewById(R.id.tv_logisticslook_detail) != null);
		assertEquals("暂无物流信息", ((TextView) root.findViewById(R.id.tv_logisticslook_detail)).getText().toString());
		assertEquals("订单号：    D104", ((TextView) root.findViewById(R.id.tv_orderdetail_footview_ordercode)).getText().toString());

		// the second product's row, recycled from the first one's, shows its one parameter alone
		ListView products = (ListView) root.findViewById(R.id.lv_orderdetail);
		// The product list has header or footer views, so its adapter is a HeaderViewListAdapter.
		// The wrapped adapter is used so that 0 and 1 are product positions.
		android.widget.Adapter adapter = ((android.widget.HeaderViewListAdapter) products.getAdapter()).getWrappedAdapter();
		// Row 0 is built first and passed as convertView for row 1. An empty property text shows
		// that the second product's row cleared the property row 0 had set.
		View recycled = adapter.getView(1, adapter.getView(0, null, products), products);
		assertEquals("均码", ((TextView) recycled.findViewById(R.id.tv_orderlistitem_style)).getText().toString());
		assertEquals("", ((TextView) recycled.findViewById(R.id.tv_orderlistitem_property)).getText().toString());
	}

	@Test
	public void logisticsOpenFromTheOrderList() {
		OrderListActivity orders = openOrders("13800000001", "secret1");
		ListView shipped = list(orders, 2);
		waitUntil(() -> rows(shipped) == 2);
		row(shipped, 1).findViewById(R.id.btn_orderlist_checklogistical).performClick();
		LogisticsActivity logistics = next(orders, LogisticsActivity.class);
		ListView tracks = ((PaginationListView) logistics.findViewById(R.id.lv_logstics)).getListView();
		// The count leaves out both header and footer views, so it counts only the two tracking
		// entries.
		waitUntil(() -> tracks.getAdapter().getCount() - tracks.getHeaderViewsCount() - tracks.getFooterViewsCount() == 2);
		assertEquals("运单号：SF1000001", ((TextView) logistics.getWindow().getDecorView()
				.findViewById(R.id.tv_logisticshead_logisticscode)).getText().toString());
	}

	@Test
	public void afterSaleButtonOpensTheAfterSaleOrders() {
		OrderListActivity orders = openOrders("13800000001", "secret1");
		// title_action on the order list must start OrderReturnActivity; next is given that class.
		click(orders, R.id.title_action);
		next(orders, OrderReturnActivity.class);
	}
}
