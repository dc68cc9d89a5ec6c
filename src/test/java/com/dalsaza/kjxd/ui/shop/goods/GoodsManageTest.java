/*
 * Drives the shop's goods management screen end to end under Robolectric. Each test logs in,
 * reaches the screen through the frame's tab at index 2, and waits for the pager's pages to fill
 * before acting. The helpers read views straight from the pager's fragments and build rows from
 * the adapters with getView, so no layout pass is needed. Actions are clicks on row controls,
 * usually followed by the confirm button of the latest dialog. Loading is asynchronous, so results
 * are polled with waitUntil. The manage field is set by open and read by every helper, so open
 * must run first in each test.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.FragmentListPagerAdapter;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.stock.goods.GoodsDetailActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoodsManageTest extends AppTestCase {

	/**
	 * Assigned only by open. page and list dereference it, so calling them before open throws a
	 * NullPointerException.
	 */
	private GoodsManageActivity manage;

	/**
	 * Logs in, builds the frame and selects the tab at index 2. executePendingTransactions
	 * attaches that tab's fragment at once, so ll_shop_goods exists when it is clicked. The
	 * activity started by that click is kept as manage.
	 */
	private void open(String phone, String password) {
		logIn(phone, password);
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		((TabHost) frame.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
		frame.getSupportFragmentManager().executePendingTransactions();
		click(frame, R.id.ll_shop_goods);
		manage = next(frame, GoodsManageActivity.class);
	}

	/**
	 * Asks the pager's adapter for the fragment at the given index and returns its root view. In
	 * these tests indices 0 and 1 hold goods lists and index 2 holds the group list. The result is
	 * null if that fragment's view has not been created.
	 */
	private View page(int tab) {
		ViewPager pager = (ViewPager) manage.findViewById(R.id.vp_goods_manage);
		return ((FragmentListPagerAdapter) pager.getAdapter()).getItem(tab).getView();
	}

	private ListView list(int tab) {
		return ((PaginationListView) page(tab).findViewById(R.id.lv_shop_manager)).getListView();
	}

	/**
	 * Counts data rows only: the adapter count includes footer views, so they are subtracted. For
	 * example, 3 adapter items with 1 footer gives 2 rows. A list whose adapter is not set yet
	 * counts as 0, so waitUntil can poll before loading finishes.
	 */
	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/**
	 * Builds a fresh row with no convertView. The view is detached from the list, but clicks on
	 * its children still reach the listeners the adapter set on them.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * ShadowDialog remembers the most recently created dialog. Callers use it right after the
	 * click that opens one; if that click opened nothing, an older dialog comes back.
	 */
	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static TextView textOf(View root, int id) {
		return (TextView) root.findViewById(id);
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals the given string, or null
	 * if none does. It finds dialog options by their caption rather than by id.
	 */
	private static View find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void goodsAreListedByShelfStateWithTheirCounts() {
		open("13800000001", "secret1");
		// Both lists must finish loading before the tab labels are read, because the labels show
		// each list's count in brackets (here 2 and 1).
		waitUntil(() -> rows(list(0)) == 2 && rows(list(1)) == 1);
		assertEquals("出售中(2)", textOf(manage.getWindow().getDecorView(), R.id.tv_tab_up).getText().toString());
		assertEquals("已下架(1)", textOf(manage.getWindow().getDecorView(), R.id.tv_tab_down).getText().toString());
		assertEquals("纯棉T恤", textOf(row(list(0), 0), R.id.tv_goods_name).getText().toString());

		((PaginationListView) page(0).findViewById(R.id.lv_shop_manager)).onRefresh();
		// After the refresh call above, page 0 must settle at two rows again, so a refresh has to
		// replace the rows rather than add to them.
		waitUntil(() -> rows(list(0)) == 2);
	}

	@Test
	public void rowOpensTheDetailAndTheEditor() {
		open("13800000001", "secret1");
		waitUntil(() -> rows(list(0)) == 2);
		// position 0 is the first data row. The detail intent must carry that row's goods code
		// under GOODS_CODE.
		list(0).performItemClick(null, 0, 0);
		Intent detail = shadowOf(manage).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("P001", detail.getStringExtra("GOODS_CODE"));
		// getNextStartedActivity takes the intent off the queue, so the following call sees only
		// the editor launch.
		row(list(0), 0).findViewById(R.id.layout_editor).performClick();
		Intent editor = shadowOf(manage).getNextStartedActivity();
		assertEquals(GoodsEditActivity.class.getName(), editor.getComponent().getClassName());
	}

	@Test
	public void rowSharesTheGoods() {
		open("13800000001", "secret1");
		waitUntil(() -> rows(list(0)) == 2);
		// tv_sail opens the share dialog, and the 微信 option inside it is found by its caption.
		row(list(0), 0).findViewById(R.id.tv_sail).performClick();
		Dialog share = dialog();
		find(share.getWindow().getDecorView(), "微信").performClick();
		Intent sent = shadowOf(manage).getNextStartedActivity();
		// The share may be started directly as ACTION_SEND or wrapped in a chooser whose
		// EXTRA_INTENT holds it; either form passes.
		Intent send = Intent.ACTION_SEND.equals(sent.getAction()) ? sent : (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("纯棉T恤，好物推荐 http://shop.example/s/P001", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(!share.isShowing());
		// Waits until the request manager is idle so no request still running after the share
		// leaks into the next test.
		waitUntil(() -> !com.dalsaza.kjxd.util.api.HttpRequestManager.getInstance().isRequesting());
	}

	@Test
	public void goodsGoOffTheShelfAndAreDeleted() {
		open("13800000002", "secret2");
		// Needs at least two goods on sale and one off the shelf, so one can be taken down and
		// another deleted.
		waitUntil(() -> rows(list(0)) > 1 && rows(list(1)) > 0);
		// The counts are read first, so the expectations are relative. For example, 3 on sale and
		// 1 off become 2 and 2 after taking one down, then 1 on sale after the delete.
		int on = rows(list(0));
		int off = rows(list(1));
		row(list(0), 0).findViewById(R.id.layout_up_and_down).performClick();
		dialog().findViewById(R.id.sheet_confirm).performClick();
		waitUntil(() -> rows(list(0)) == on - 1 && rows(list(1)) == off + 1);

		row(list(0), 0).findViewById(R.id.layout_delete).performClick();
		dialog().findViewById(R.id.sheet_confirm).performClick();
		waitUntil(() -> rows(list(0)) == on - 2);
	}

	@Test
	public void goodsArePutIntoGroupsAndKeepOne() {
		open("13800000002", "secret2");
		// Works on the first row of the list at index 1.
		waitUntil(() -> rows(list(1)) > 0);
		View item = row(list(1), 0);
		item.findViewById(R.id.layout_type).performClick();
		// The picker counts as loaded only once its sheet content exists and a group captioned 数码
		// is listed.
		waitUntil(() -> dialog().findViewById(R.id.sheet_content) != null && find(dialog().getWindow().getDecorView(), "数码") != null);
		Dialog picker = dialog();
		ListView groups = findList(picker.getWindow().getDecorView());
		// With every group unchecked, confirming must be refused with the group_must_have_one
		// toast. The same picker and list are then reused.
		for (int i = 0; i < groups.getCount(); i++) {
			groups.setItemChecked(i, false);
		}
		picker.findViewById(R.id.sheet_confirm).performClick();
		assertEquals(manage.getString(R.string.group_must_have_one), ShadowToast.getTextOfLatestToast());
		// With position 1 checked, confirming closes the picker. The list item is then polled
		// until the reload gives it a group.
		groups.setItemChecked(1, true);
		picker.findViewById(R.id.sheet_confirm).performClick();
		waitUntil(() -> !picker.isShowing());
		waitUntil(() -> ((com.dalsaza.kjxd.bean.ShopGoodsEntity) list(1).getAdapter().getItem(0)).getGroup() != null);
	}

	/**
	 * Depth-first search returning the first ListView under root, or null.
	 */
	private static ListView findList(View root) {
		if (root instanceof ListView) {
			return (ListView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				ListView found = findList(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void groupsAreCreatedRenamedMovedAndDeleted() {
		open("13800000001", "secret1");
		ListView groups = (ListView) page(2).findViewById(R.id.lv_goods_group);
		// At least two groups are needed so that a group added at the end has a row above it to
		// move into.
		waitUntil(() -> groups.getAdapter().getCount() >= 2);
		// The new group is appended, so its index equals this old count.
		int before = groups.getAdapter().getCount();
		page(2).findViewById(R.id.btn_new_group).performClick();
		Dialog input = dialog();
		// Confirming with an empty name only shows group_name_is_empty_tip; the count must stay at
		// before until a name is typed.
		input.findViewById(R.id.sheet_confirm).performClick();
		assertEquals(manage.getString(R.string.group_name_is_empty_tip), ShadowToast.getTextOfLatestToast());
		((TextView) findEdit(input.getWindow().getDecorView())).setText("秋季上新");
		input.findViewById(R.id.sheet_confirm).performClick();
		waitUntil(() -> groups.getAdapter().getCount() == before + 1);

		int last = before;
		// tv_group_up moves the last row up one place. With 3 groups, the new group goes from
		// index 3 to index 2, which is last - 1.
		groups.getAdapter().getView(last, null, groups).findViewById(R.id.tv_group_up).performClick();
		waitUntil(() -> "秋季上新".equals(((com.dalsaza.kjxd.bean.GroupEntity) groups.getAdapter().getItem(last - 1)).getGroupName()));

		// Rename and delete both act on the moved group, now at last - 1.
		groups.getAdapter().getView(last - 1, null, groups).findViewById(R.id.tv_group_rename).performClick();
		Dialog rename = dialog();
		((TextView) findEdit(rename.getWindow().getDecorView())).setText("秋冬上新");
		rename.findViewById(R.id.sheet_confirm).performClick();
		waitUntil(() -> "秋冬上新".equals(((com.dalsaza.kjxd.bean.GroupEntity) groups.getAdapter().getItem(last - 1)).getGroupName()));

		groups.getAdapter().getView(last - 1, null, groups).findViewById(R.id.tv_group_delete).performClick();
		dialog().findViewById(R.id.sheet_confirm).performClick();
		waitUntil(() -> groups.getAdapter().getCount() == before);
	}

	/**
	 * Depth-first search for the first EditText, so the name dialogs can be filled without knowing
	 * the field's id.
	 */
	private static View findEdit(View root) {
		if (root instanceof android.widget.EditText) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findEdit(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void groupShowsItsGoodsAndAnItemLeavesIt() {
		open("13800000001", "secret1");
		ListView groups = (ListView) page(2).findViewById(R.id.lv_goods_group);
		waitUntil(() -> groups.getAdapter().getCount() >= 2);
		// Clicking position 1 opens GoodsGroupActivity. The group's goods are then read from its
		// own paginated list.
		groups.performItemClick(null, 1, 1);
		GoodsGroupActivity group = next(manage, GoodsGroupActivity.class);
		ListView goods = ((PaginationListView) group.findViewById(R.id.plv_group_goods)).getListView();
		waitUntil(() -> rows(goods) == 2);

		// The long-click listener is called directly with a null view, then the confirm sheet
		// removes the goods, leaving one row.
		goods.getOnItemLongClickListener().onItemLongClick(goods, null, 0, 0);
		dialog().findViewById(R.id.sheet_confirm).performClick();
		waitUntil(() -> rows(goods) == 1);

		// pulled down with no network, the list stops refreshing
		offline(group);
		// The cast assumes the list's direct parent is the SwipeRefreshLayout. Setting it
		// refreshing first proves that the failure path clears the indicator.
		android.support.v4.widget.SwipeRefreshLayout pull = (android.support.v4.widget.SwipeRefreshLayout) goods.getParent();
		pull.setRefreshing(true);
		((PaginationListView) group.findViewById(R.id.plv_group_goods)).onRefresh();
		// Both checks run without waiting, so the offline refresh must report failure and stop
		// refreshing within the onRefresh call itself.
		assertEquals(group.getString(R.string.data_load_fail), ShadowToast.getTextOfLatestToast());
		assertFalse(pull.isRefreshing());
	}
}
