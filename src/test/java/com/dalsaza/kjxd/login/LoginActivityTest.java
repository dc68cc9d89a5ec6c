/*
 * Drives LoginActivity against the stub shop server: phone and password login, the local field
 * checks, the server's refusal, the show-password toggle and login through the community web
 * page's JavaScript bridge. Success is detected by the activity finishing, after which LoginHelper
 * must report the values the server returned. fromPage is public so other tests can feed messages
 * to any JavascriptBridge.
 */
package com.dalsaza.kjxd.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TabHost;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.frame.JavascriptBridge;
import com.dalsaza.kjxd.ui.frame.MinisnsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

	/**
	 * Tab 2 holds the shop fragment; pending fragment transactions run first so its login button
	 * is in the view tree before the click.
	 */
	private static LoginActivity openFromShopTab() {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		((TabHost) frame.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
		frame.getSupportFragmentManager().executePendingTransactions();
		click(frame, R.id.btn_shop_login);
		return next(frame, LoginActivity.class);
	}

	private static void assertToast(Activity activity, int id) {
		assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logsInWithPhoneAndPassword() {
		LoginActivity login = openFromShopTab();
		type(login, R.id.et_phone, "13800000001");
		type(login, R.id.et_password, "secret1");
		click(login, R.id.btn_login);

		// Login goes over the network to the stub server, so the test polls until the activity
		// finishes, which happens after a successful reply.
		waitUntil(login::isFinishing);
		assertEquals("S1001", LoginHelper.getShopCode(login));
		assertEquals("t0k3n1001", LoginHelper.getUserToken(login));
		assertEquals("13800000001", LoginHelper.getLoginMobile(login));
	}

	@Test
	public void loginChecksItsFieldsAndShowsTheServersRefusal() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.btn_login);
		assertToast(login, R.string.please_input_phone);
		// Seven digits fail the length check and give the invalid-phone toast rather than the
		// empty-phone one.
		type(login, R.id.et_phone, "1380000");
		click(login, R.id.btn_login);
		assertToast(login, R.string.please_input_valid_phone);
		type(login, R.id.et_phone, "13800000001");
		click(login, R.id.btn_login);
		assertToast(login, R.string.input_password);
		// Five characters is too short, seventeen too long, and a space is refused; each fails
		// before any request, so the toast is immediate.
		for (String bad : new String[] { "12345", "12345678901234567", "secret 1" }) {
			type(login, R.id.et_password, bad);
			click(login, R.id.btn_login);
			assertToast(login, R.string.input_correct_password);
		}

		type(login, R.id.et_password, "wrong-password");
		click(login, R.id.btn_login);
		// This refusal text comes from the server's reply, so it is awaited, and the screen must
		// stay open with nobody logged in.
		waitForToast("密码错误");
		assertFalse(login.isFinishing());
		assertFalse(LoginHelper.isLoggedIn(login));
	}

	@Test
	public void passwordIconShowsAndHidesThePassword() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText password = (EditText) login.findViewById(R.id.et_password);
		type(login, R.id.et_password, "secret1");
		click(login, R.id.iv_login_no_password);
		// Showing the password switches to the visible variation and puts the cursor at the end: 7
		// is the length of the typed text.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
		assertEquals(7, password.getSelectionStart());
		click(login, R.id.iv_login_no_password);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
	}

	/** The page calls the bridge on the WebView's own thread. */
	public static void fromPage(JavascriptBridge bridge, String message) {
		// Runs the call on its own thread and joins it, so it has finished before the test goes
		// on; an interrupt becomes an AssertionError that fails the test.
		Thread thread = new Thread(() -> bridge.notifyOnAndroid(message));
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void communityPageLogsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_mini);
		MinisnsActivity page = next(login, MinisnsActivity.class);
		android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.bwv_wev);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(MinisnsActivity.LOGIN_URL + "?web_api_key="));
		// the user's token is in the page's address
		assertTrue(MinisnsActivity.LOGIN_URL.startsWith("https://"));

		// The bridge is registered under the JavaScript name notify.
		JavascriptBridge bridge = (JavascriptBridge) shadowOf(web).getJavascriptInterface("notify");
		// a phone that the shop server doesn't know logs nobody in
		fromPage(bridge, "{\"type\":\"user_login\",\"obj\":{\"user_token\":\"web-token\",\"user_phone\":\"13999999999\"}}");
		// An unknown phone leaves the stored mini_login token empty and the page open.
		waitUntil(() -> page.getSharedPreferences("mini_login", 0).getString("user_token", "").isEmpty());
		assertFalse(page.isFinishing());
		assertFalse(LoginHelper.isLoggedIn(page));

		fromPage(bridge, "{\"type\":\"user_login\",\"obj\":{\"user_token\":\"web-token\",\"user_phone\":\"13800000001\",\"mem_code\":\"M1001\"}}");
		waitUntil(page::isFinishing);
		assertEquals("S1001", LoginHelper.getShopCode(page));
		assertEquals("web-token", page.getSharedPreferences("mini_login", 0).getString("user_token", ""));

		// Returning a cancelled result for the page that LoginActivity started makes LoginActivity
		// finish too.
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(login.isFinishing());
	}
}
