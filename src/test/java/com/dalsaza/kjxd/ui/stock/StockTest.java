/*
 * Tests the stock side: the home list in FrameActivity, the NewProductActivity catalogue, and
 * GoodsDetailActivity with its shop actions, photo library and grade page. Most activities are
 * built straight from intents rather than by navigation. Results are checked through started
 * intents, view states and, for shares, the stored record read with ShopServer.stored. Loading is
 * asynchronous, so each step polls with waitUntil. A paged list is topped up by clicking its
 * load-more view only if the first load did not already reach the expected total.
 */
package com.dalsaza.kjxd.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.FragmentListPagerAdapter;
import com.dalsaza.kjxd.bean.GoodsArrayEntity;
import com.dalsaza.kjxd.ui.frame.CommonWebViewActivity;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.frame.MinisnsActivity;
import com.dalsaza.kjxd.ui.shop.goods.GoodsEditActivity;
import com.dalsaza.kjxd.ui.stock.goods.GoodsDetailActivity;
import com.dalsaza.kjxd.ui.stock.goods.NewProductActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.ui.view.picturepick.PicLibraryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.ShopServer;

public class StockTest extends AppTestCase {

	/**
	 * Subtracts header views as well as footers, because lists here carry headers; on the home
	 * list the first goods sits at getHeaderViewsCount().
	 */
	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * Builds the detail straight from an intent with GOODS_CODE, GOODS_NAME and a URL that ends in
	 * code= plus the same code, so no list click is needed.
	 */
	private static GoodsDetailActivity detail(String code, String name) {
		return Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("GOODS_CODE", code)
				.putExtra("GOODS_NAME", name).putExtra("URL", "http://shop.example/goods?code=" + code)).setup().get();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeShowsBannersBrandsTopicsAndPagedGoods() {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		ListView goods = ((PaginationListView) frame.findViewById(R.id.plv_stock)).getListView();
		GridView brands = (GridView) frame.findViewById(R.id.sgv_brand);
		ViewGroup banners = (ViewGroup) frame.findViewById(R.id.ll_banner);
		// The home screen counts as loaded once the first page holds at least 10 goods, with 3
		// brands, 2 banner views and 2 topics.
		waitUntil(() -> rows(goods) >= 10 && brands.getAdapter().getCount() == 3 && banners.getChildCount() == 2
				&& ((GridView) frame.findViewById(R.id.sgv_topic)).getAdapter().getCount() == 2);
		// The load-more view is clicked only if the first page stopped short of the 12 goods. For
		// example, a first page of 10 leaves 2 for the second page.
		if (rows(goods) < 12) {
			frame.findViewById(R.id.pagination_more).performClick();
		}
		waitUntil(() -> rows(goods) == 12);

		// The first banner opens CommonWebViewActivity with its own URL, and the brand at position
		// 1 starts a search for its name.
		banners.getChildAt(0).performClick();
		Intent page = shadowOf(frame).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://shop.example/banner/1.html", page.getStringExtra("URL"));
		brands.performItemClick(null, 1, 1);
		Intent search = shadowOf(frame).getNextStartedActivity();
		assertEquals("帆布", search.getStringExtra("search_content"));
		// performItemClick takes list positions, which count headers, so the first goods is at
		// getHeaderViewsCount().
		goods.performItemClick(null, goods.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(frame).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("P001", opened.getStringExtra("GOODS_CODE"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as on a device
	public void catalogueSearchesPagesSortsAndSwitchesView() {
		NewProductActivity catalogue = Robolectric.buildActivity(NewProductActivity.class,
				new Intent().putExtra("search_content", "")).setup().get();
		ViewPager pager = (ViewPager) catalogue.findViewById(R.id.vp_new_product);
		FragmentListPagerAdapter pages = (FragmentListPagerAdapter) pager.getAdapter();
		GridView newGoods = (GridView) pages.getItem(0).getView().findViewById(R.id.gv_goods);
		// The grid's last adapter item is the load-more cell, so goods counts subtract 1. Clicking
		// that cell's view asks for the next page when the first held fewer than 12.
		waitUntil(() -> newGoods.getAdapter() != null && newGoods.getAdapter().getCount() - 1 >= 10);
		if (newGoods.getAdapter().getCount() - 1 < 12) {
			newGoods.getAdapter().getView(newGoods.getAdapter().getCount() - 1, null, newGoods).performClick();
		}
		waitUntil(() -> newGoods.getAdapter().getCount() - 1 == 12);
		// Page 0 and page 1 order the same goods differently, so each has its own expected first
		// item.
		assertEquals("充电宝", ((GoodsArrayEntity) newGoods.getAdapter().getItem(0)).getGoodsName());
		GridView byPrice = (GridView) pages.getItem(1).getView().findViewById(R.id.gv_goods);
		waitUntil(() -> byPrice.getAdapter() != null && byPrice.getAdapter().getCount() > 1);
		assertEquals("纯棉T恤", ((GoodsArrayEntity) byPrice.getAdapter().getItem(0)).getGoodsName());

		EditText search = (EditText) catalogue.findViewById(R.id.et_search);
		search.setText("茶");
		// onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard would. The results
		// replace page 0's goods, leaving the one match.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil(() -> newGoods.getAdapter().getCount() - 1 == 1);
		assertEquals("茶叶", ((GoodsArrayEntity) newGoods.getAdapter().getItem(0)).getGoodsName());

		// title_action switches the layout: its label becomes view_list and page 0's grid shows 2
		// columns. The second click switches it back.
		click(catalogue, R.id.title_action);
		assertEquals(catalogue.getString(R.string.view_list), text(catalogue, R.id.title_action));
		GridView grid = (GridView) pages.getItem(0).getView().findViewById(R.id.gv_goods);
		assertEquals(2, grid.getNumColumns());
		waitUntil(() -> grid.getChildCount() > 1);
		View card = grid.getChildAt(0);
		View rebate = card.findViewById(R.id.tv_goods_rebate);
		// With native graphics the card is measured with real text sizes, so a rebate view with
		// positive height that ends inside the card shows the texts fit the cell.
		assertTrue("the card's texts fit in its cell", rebate.getHeight() > 0 && rebate.getBottom() <= card.getHeight());
		click(catalogue, R.id.title_action);
	}

	@Test
	public void supplyItemIsAddedToTheShopAfterLoggingIn() {
		// Before logging in, the supply goods shows tv_setting, and layout_setting starts
		// MinisnsActivity for a result instead of adding it.
		GoodsDetailActivity out = detail("P011", "手机壳");
		waitUntil(() -> out.findViewById(R.id.tv_setting).getVisibility() == View.VISIBLE);
		click(out, R.id.layout_setting);
		assertEquals(MinisnsActivity.class.getName(),
				shadowOf(out).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// After logging in, the same goods loads its rebate. layout_setting now adds it to the
		// shop, shows add_to_shop_success and switches to iv_setting.
		logIn("13800000004", "secret4");
		GoodsDetailActivity in = detail("P011", "手机壳");
		waitUntil(() -> "￥3.00".equals(text(in, R.id.goods_rebate1)));
		click(in, R.id.layout_setting);
		waitForToast(in.getString(R.string.add_to_shop_success));
		waitUntil(() -> in.findViewById(R.id.iv_setting).getVisibility() == View.VISIBLE);

		// title_action on the detail opens the share dialog.
		click(in, R.id.title_action);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
	}

	@Test
	public void ownGoodsDetailOpensItsEditPanel() {
		logIn("13800000001", "secret1");
		// For the account's own goods, the detail shows iv_setting and the shelf label reads
		// goods_manage_down.
		GoodsDetailActivity detail = detail("P002", "牛仔短裤");
		waitUntil(() -> detail.findViewById(R.id.iv_setting).getVisibility() == View.VISIBLE
				&& detail.getString(R.string.goods_manage_down).equals(text(detail, R.id.shelf_onoff_tv)));
		// layout_setting reveals the edit panel, whose edit entry starts GoodsEditActivity for a
		// result.
		click(detail, R.id.layout_setting);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layut_goodsedit).getVisibility());
		click(detail, R.id.goods_edit_layout);
		assertEquals(GoodsEditActivity.class.getName(),
				shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// Each goods_up_down click flips the shelf label. The test waits for each label before
		// clicking again, so the two requests never overlap.
		click(detail, R.id.goods_up_down);
		waitUntil(() -> detail.getString(R.string.goods_manage_up).equals(text(detail, R.id.shelf_onoff_tv)));
		click(detail, R.id.goods_up_down);
		waitUntil(() -> detail.getString(R.string.goods_manage_down).equals(text(detail, R.id.shelf_onoff_tv)));

		click(detail, R.id.goods_sort);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Reads the reports field of the stored share with the given shareCode; a missing field counts
	 * as 0, so the first report still counts as one more.
	 */
	private static long reports(String shareCode) {
		Object reports = ShopServer.stored("shares", "shareCode", shareCode).get("reports");
		return reports == null ? 0 : ((Number) reports).longValue();
	}

	@Test
	public void photoLibrarySharesAMaterialAndGradePageOpens() {
		GoodsDetailActivity detail = detail("P001", "纯棉T恤");
		click(detail, R.id.tv_photo);
		Intent library = shadowOf(detail).getNextStartedActivity();
		assertEquals("P001", library.getStringExtra("goods_code"));
		PicLibraryActivity materials = Robolectric.buildActivity(PicLibraryActivity.class, library).setup().get();
		ListView list = (ListView) ((ViewGroup) materials.findViewById(R.id.base_content)).getChildAt(0);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		// The report count is read before sharing so the check is relative: one share adds exactly
		// one report.
		long before = reports("SH1");
		View material = list.getAdapter().getView(0, null, list);
		material.findViewById(R.id.tv_share_this).performClick();
		// The share is wrapped in a chooser; its EXTRA_INTENT holds the send intent with the
		// material's text and its three images.
		Intent send = shadowOf(materials).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("夏天必备的纯棉T恤", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(3, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
		waitUntil(() -> reports("SH1") == before + 1);

		GridView pictures = (GridView) material.findViewById(R.id.gv_home_goods);
		// The long-click listener is called directly for position 2. The viewer gets that position
		// and the full URL array, so index 2 is the third picture.
		pictures.getOnItemLongClickListener().onItemLongClick(pictures, null, 2, 2);
		Intent viewer = shadowOf(materials).getNextStartedActivity();
		assertEquals(2, viewer.getIntExtra("position", -1));
		assertEquals("http://api.store.example/img/share.png?12", viewer.getStringArrayExtra("urls")[2]);
		// a material without pictures, in the row that showed three, shows none
		View textOnly = list.getAdapter().getView(2, material, list);
		assertEquals(View.GONE, textOnly.findViewById(R.id.gv_home_goods).getVisibility());
		assertEquals(View.GONE, textOnly.findViewById(R.id.iv_pic_show).getVisibility());
		textOnly.findViewById(R.id.tv_share_this).performClick();
		send = shadowOf(materials).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("买两件包邮", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(0, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

		// grade_introduce opens a page whose URL is the grade_introduce_url string.
		click(detail, R.id.grade_introduce);
		Intent grade = shadowOf(detail).getNextStartedActivity();
		assertEquals(detail.getString(R.string.grade_introduce_url), grade.getStringExtra("URL"));
	}
}
