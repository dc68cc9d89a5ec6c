/*
 * Covers the settings area reached from the shop tab: where each row leads, the introduction
 * pages, the common web page, feedback with its 500 character limit, push toggles stored on the
 * stub server, update checks and logout. UpdateManager is released before every test so one
 * check's state cannot carry into the next. Server work is asynchronous, so tests poll with
 * waitUntil on toasts, finishing activities or HttpRequestManager going idle.
 */
package com.dalsaza.kjxd.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginActivityTest;
import com.dalsaza.kjxd.login.LoginActivity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.CommonWebViewActivity;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.frame.JavascriptBridge;
import com.dalsaza.kjxd.update.UpdateManager;
import com.dalsaza.kjxd.util.cache.CacheStore;
import com.dalsaza.kjxd.util.api.HttpRequestManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.ShopServer;

public class SettingTest extends AppTestCase {

	/**
	 * Cache key under which the shop info reply is stored.
	 */
	private static final String SHOP_INFO = "http://api.store.example/mob/entry/getShopInfo";

	@Before
	public void freshUpdateState() {
		UpdateManager.release();
	}

	/**
	 * Builds FrameActivity on tab 2 and runs pending transactions so the shop fragment's views can
	 * be clicked; the controller is returned for later lifecycle calls.
	 */
	private static ActivityController<FrameActivity> frame() {
		ActivityController<FrameActivity> frame = Robolectric.buildActivity(FrameActivity.class).setup();
		((TabHost) frame.get().findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
		frame.get().getSupportFragmentManager().executePendingTransactions();
		return frame;
	}

	private static SettingActivity settings() {
		FrameActivity frame = frame().get();
		click(frame, R.id.ll_shop_setting);
		return next(frame, SettingActivity.class);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The next started activity must be the common web page with this title and this loaded URL.
	 */
	private static void assertWebPage(Activity from, String url, String title) {
		CommonWebViewActivity page = next(from, CommonWebViewActivity.class);
		assertEquals(title, text(page, R.id.title_text));
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.bwv_commonwebview_wv)).getLastLoadedUrl());
	}

	@Test
	public void settingsRowsLeadWhereTheirCodeSays() {
		SettingActivity settings = settings();
		// With nobody logged in the logout button is hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.btn_setting_loginout).getVisibility());
		click(settings, R.id.appinstroduce);
		next(settings, AppInstroduceActivity.class);
		click(settings, R.id.msgsetting);
		next(settings, BaiDuMsgSettingActivity.class);
		// Feedback needs a login, so without one it opens LoginActivity.
		click(settings, R.id.advicecollect);
		next(settings, LoginActivity.class);
		click(settings, R.id.aboutus);
		assertWebPage(settings, settings.getString(R.string.about_us_url), settings.getString(R.string.setting_aboutus));
	}

	@Test
	public void introductionRowsOpenTheirPages() {
		AppInstroduceActivity intro = Robolectric.buildActivity(AppInstroduceActivity.class).setup().get();
		// Each name is used three ways through getIdentifier: as a view id, as the title string,
		// and with _url appended as the page address string; a missing resource gives 0 and the
		// lookup fails.
		for (String row : new String[] { "function_stock", "sale_goods", "control_goods", "sale_function",
				"shop_mini_group", "whatisbackmoney", "whatisgoodshare", "howtoknowgoodsincircle" }) {
			click(intro, intro.getResources().getIdentifier(row, "id", intro.getPackageName()));
			int title = intro.getResources().getIdentifier(row, "string", intro.getPackageName());
			int url = intro.getResources().getIdentifier(row + "_url", "string", intro.getPackageName());
			assertWebPage(intro, intro.getString(url), intro.getString(title));
		}
	}

	@Test
	public void webPageNeedsAUrlAndToastsWhatThePageSays() {
		// Without a URL extra the page toasts url_null.
		CommonWebViewActivity empty = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent()).setup().get();
		assertEquals(empty.getString(R.string.url_null), ShadowToast.getTextOfLatestToast());

		CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
				new Intent().putExtra("URL", "http://shop.example/help/about.html").putExtra("title", "关于")).setup().get();
		WebView web = (WebView) page.findViewById(R.id.bwv_commonwebview_wv);
		// Whatever message the page sends through its bridge is shown as a toast.
		LoginActivityTest.fromPage((JavascriptBridge) shadowOf(web).getJavascriptInterface(""), "页面消息");
		waitForToast("页面消息");
	}

	@Test
	public void feedbackIsCheckedLimitedAndSent() {
		logIn("13800000001", "secret1");
		SettingActivity settings = settings();
		click(settings, R.id.advicecollect);
		AdviceCollectActivity advice = next(settings, AdviceCollectActivity.class);
		// The counter shows the characters left, starting at 500.
		assertEquals("500", text(advice, R.id.tv_advicecollect_wordcount));
		click(advice, R.id.btn_advicecollect_commit);
		assertEquals(advice.getString(R.string.setting_feekback_please), ShadowToast.getTextOfLatestToast());

		StringBuilder full = new StringBuilder();
		for (int i = 0; i < 500; i++) {
			full.append('好');
		}
		type(advice, R.id.et_advicecollect_content, full.toString());
		android.widget.EditText content = (android.widget.EditText) advice.findViewById(R.id.et_advicecollect_content);
		content.setSelection(500);
		// A 501st character is cut back so the text stays at 500, the counter reads 0 and the
		// editlimit toast appears.
		content.getText().insert(500, "多");
		assertEquals(500, ((TextView) advice.findViewById(R.id.et_advicecollect_content)).length());
		assertEquals("0", text(advice, R.id.tv_advicecollect_wordcount));
		assertEquals(advice.getString(R.string.editlimit), ShadowToast.getTextOfLatestToast());

		type(advice, R.id.et_advicecollect_content, "希望增加批量上架");
		// Eight characters leave 492.
		assertEquals("492", text(advice, R.id.tv_advicecollect_wordcount));
		click(advice, R.id.btn_advicecollect_commit);
		waitUntil(advice::isFinishing);
		assertEquals(advice.getString(R.string.setting_feekback_thanks), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushTogglesSwitchOffAndOn() {
		logIn("13800000001", "secret1");
		BaiDuMsgSettingActivity push = Robolectric.buildActivity(BaiDuMsgSettingActivity.class).setup().get();
		View order = push.findViewById(R.id.order_push);
		View goods = push.findViewById(R.id.goods_push);
		// Order push starts switched on.
		assertTrue(order.isSelected());
		order.performClick();
		assertFalse(order.isSelected());
		// Each toggle's request must finish before the stored value is read: 2 when off, 1 when
		// on.
		waitUntil(() -> !HttpRequestManager.getInstance().isRequesting());
		assertEquals("2", ShopServer.stored("shops", "shopCode", "S1001").get("orderPush"));
		order.performClick();
		assertTrue(order.isSelected());
		waitUntil(() -> !HttpRequestManager.getInstance().isRequesting());
		assertEquals("1", ShopServer.stored("shops", "shopCode", "S1001").get("orderPush"));
		goods.performClick();
		assertFalse(goods.isSelected());
		goods.performClick();
		assertTrue(goods.isSelected());
		// Waits so no request is still running when the next test starts.
		waitUntil(() -> !HttpRequestManager.getInstance().isRequesting());
	}

	@Test
	public void updateCheckOffersTheNewerVersionAndDownloadsIt() {
		SettingActivity settings = settings();
		assertEquals(settings.getString(R.string.settings_check_update_request), text(settings, R.id.tv_realse_note));
		click(settings, R.id.check_update);
		// The check is asynchronous; the note changes and the offer sheet shows once the reply
		// arrives.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(settings.getString(R.string.settings_check_update_note), text(settings, R.id.tv_realse_note));
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本 1.1", ((TextView) offer.findViewById(R.id.sheet_title)).getText().toString());
		// Confirming hands the download URL to DownloadManager as one request.
		offer.findViewById(R.id.sheet_confirm).performClick();
		DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertEquals("http://shop.example/download/kjxd-1.1.apk",
				shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
	}

	@Test
	public void updateCheckOnTheLatestVersionSaysSo() throws Exception {
		SettingActivity settings = settings();
		// Giving the installed package the same version name as the server's latest makes the
		// check report it is up to date, with no dialog.
		shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "1.1";
		click(settings, R.id.check_update);
		waitUntil(() -> settings.getString(R.string.settings_check_update_already_new)
				.equals(text(settings, R.id.tv_realse_note)));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void logoutClearsTheLoginAndTheCachedShop() {
		logIn("13800000001", "secret1");
		ActivityController<FrameActivity> frame = frame();
		// Waits until the shop info is cached, so the logout below can be seen clearing it.
		waitUntil(() -> CacheStore.getInstance(4, frame.get()).get(SHOP_INFO).contains("小美的杂货铺"));
		click(frame.get(), R.id.ll_shop_setting);
		SettingActivity settings = next(frame.get(), SettingActivity.class);
		click(settings, R.id.btn_setting_loginout);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.sheet_confirm).performClick();

		assertEquals(settings.getString(R.string.setting_exit), ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
		assertFalse(confirm.isShowing());
		assertFalse(LoginHelper.isLoggedIn(settings));
		// Logout also clears the mini_login member code and the cached shop info.
		assertEquals("", settings.getSharedPreferences("mini_login", 0).getString("mem_code", ""));
		assertEquals("", CacheStore.getInstance(4, settings).get(SHOP_INFO));
		// Pausing and resuming the frame makes the shop tab show its login button again.
		frame.pause().resume();
		assertEquals(View.VISIBLE, frame.get().findViewById(R.id.btn_shop_login).getVisibility());
	}
}
