/*
 * Exercises the news tab: the paged, day-grouped news list with its banner, and the share feed
 * where a logged-in shop adds goods, shares, copies text, opens goods and opens pictures full
 * screen. Rows are counted without list headers and footers, and row views are rebuilt from the
 * adapter so they show current item data. The copy action appears in a popup window, not a dialog,
 * so latestWindowText searches the newest window's views through reflection.
 */
package com.dalsaza.kjxd.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.OptShareEntity;
import com.dalsaza.kjxd.ui.frame.CommonWebViewActivity;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.shop.ShopTestViews;
import com.dalsaza.kjxd.ui.stock.goods.GoodsDetailActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestCase {

	/**
	 * Tab 1 is news; running pending transactions attaches its fragment before its views are
	 * looked up.
	 */
	private static FrameActivity newsTab() {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		((TabHost) frame.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1).performClick();
		frame.getSupportFragmentManager().executePendingTransactions();
		return frame;
	}

	/**
	 * A ListView's adapter includes header and footer views, so they are subtracted to count data
	 * rows.
	 */
	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void newsAreListedByDayPagedAndOpened() {
		FrameActivity frame = newsTab();
		ListView news = ((PaginationListView) frame.findViewById(R.id.plv_news)).getListView();
		// The first page must bring at least 21 rows, and the banner one view, before paging is
		// tried.
		waitUntil(() -> rows(news) >= 21 && ((android.view.ViewGroup) frame.findViewById(R.id.ll_news_banner)).getChildCount() == 1);
		// If the first page has not already brought all 23 rows, the more button loads the next
		// page.
		if (rows(news) < 23) {
			frame.findViewById(R.id.pagination_more).performClick();
		}
		waitUntil(() -> rows(news) == 23);
		// Position headerCount is the first data row, which shows a day label.
		View day = news.getAdapter().getView(news.getHeaderViewsCount(), null, news);
		assertEquals("12月14日", ((TextView) day.findViewById(R.id.tv_news_date)).getText().toString());

		// One row past it opens an article in CommonWebViewActivity with the article's URL.
		news.performItemClick(null, news.getHeaderViewsCount() + 1, 0);
		Intent article = shadowOf(frame).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("http://shop.example/news/1.html", article.getStringExtra("URL"));
	}

	@Test
	public void shareFeedAddsSharesCopiesAndOpensGoods() throws Exception {
		logIn("13800000004", "secret4");
		FrameActivity frame = newsTab();
		click(frame, R.id.tv_tab_share);
		ListView feed = ((PaginationListView) frame.findViewById(R.id.plv_share)).getListView();
		assertEquals(View.VISIBLE, frame.findViewById(R.id.plv_share).getVisibility());
		waitUntil(() -> rows(feed) == 4);
		// Feed row index 2 is used for every step below.
		int tea = 2;
		View row = feed.getAdapter().getView(tea, null, feed);
		assertEquals(frame.getString(R.string.goods_detail_add), ((TextView) row.findViewById(R.id.add_shop)).getText().toString());
		row.findViewById(R.id.add_shop).performClick();
		waitForToast(frame.getString(R.string.add_to_shop_success));
		// The item's isAdd flag turns to 1 once the server confirms the add.
		waitUntil(() -> "1".equals(((OptShareEntity) feed.getAdapter().getItem(tea)).getIsAdd()));

		// The view is fetched again so it is built from the updated item.
		feed.getAdapter().getView(tea, null, feed).findViewById(R.id.tv_share_this).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		View text = feed.getAdapter().getView(tea, null, feed).findViewById(R.id.tv_sharecontent);
		text.performLongClick();
		latestWindowText(frame.getString(R.string.text_copy)).performClick();
		ClipboardManager clipboard = (ClipboardManager) frame.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("明前春茶，清香回甘", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(frame.getString(R.string.copytoclipBoard), ShadowToast.getTextOfLatestToast());

		feed.getAdapter().getView(tea, null, feed).findViewById(R.id.rl_good_msg).performClick();
		// Goods details are started through the application, so its shadow holds the intent.
		Intent goods = shadowOf(frame.getApplication()).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("P010", goods.getStringExtra("GOODS_CODE"));
	}

	/** The view with this text in the newest window, a popup menu's item. */
	@SuppressWarnings("unchecked")
	private static View latestWindowText(String text) throws Exception {
		// WindowManagerGlobal keeps every attached root view in its mViews list; the last entry is
		// the newest window.
		Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
		java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
		views.setAccessible(true);
		java.util.List<View> roots = (java.util.List<View>) views.get(global);
		return find(roots.get(roots.size() - 1), text);
	}

	/**
	 * Depth-first search that returns the first TextView whose text equals the given text, or null
	 * if none matches.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void tappedPictureOpensFullScreen() {
		FrameActivity frame = newsTab();
		click(frame, R.id.tv_tab_share);
		ListView feed = ((PaginationListView) frame.findViewById(R.id.plv_share)).getListView();
		waitUntil(() -> rows(feed) == 4);
		// The first feed row has a grid of three pictures.
		GridView pictures = (GridView) feed.getAdapter().getView(0, null, feed).findViewById(R.id.gv_home_goods);
		assertEquals(3, pictures.getAdapter().getCount());
		// Tapping the second picture opens the viewer at position 1 with the row's URLs.
		pictures.performItemClick(null, 1, 1);
		Intent viewer = shadowOf(frame).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, viewer.getIntExtra("position", -1));
		assertEquals("http://api.store.example/img/share.png?11", viewer.getStringArrayExtra("urls")[1]);

		ViewPager pages = (ViewPager) Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get()
				.findViewById(R.id.vp_images);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ImageView picture = (ImageView) pages.getChildAt(0).findViewById(R.id.full_image);
		// Saving needs a loaded picture, so the test waits for the drawable before the long press.
		waitUntil(() -> picture.getDrawable() != null);
		picture.performLongClick();
		// Item 1 of the long-press menu saves the picture.
		ShopTestViews.list(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
		assertEquals("保存图片成功！", ShadowToast.getTextOfLatestToast());
	}
}
