/*
 * Base for the screen tests: the stub server starts before each test class and the goods-list
 * observers are cleared after each test. The helpers act on real views and then idle the main
 * looper, because posted work and reply callbacks only run when it is idled; waitUntil is the loop
 * the other helpers build on.
 */
package com.dalsaza.kjxd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalsaza.kjxd.ui.manager.ActivityStackManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.ShopServer;

/**
 * Base of the tests that go through the app's screens: the stub shop server is up, and the
 * helpers drive real views and wait for real replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 80 and a data file whose relative path is read from the folder the tests run in.
		ShopServer.start(80, Paths.get("stubs/server/shop-data.json"));
	}

	/** Robolectric never destroys a test's activities: their goods lists stop listening here. */
	@After
	public void forgetGoodsLists() {
		ActivityStackManager.getInstance().deleteObservers();
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected static void waitUntil(BooleanSupplier condition) {
		// The 10 s limit is measured from the first call; a condition that already holds returns
		// after a single idle.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			// The timeout is checked only after a failed check, so the latest state is always
			// tried once before the test fails.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				// The pause lets replies on other threads arrive before the next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void waitForToast(String text) {
		// Only the latest toast is compared, so an earlier toast with the same text does not
		// count.
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Starts the activity that the given one last started, as Android would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the queue, so a second call sees the next
		// one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no " + type.getSimpleName() + " started", intent != null
				&& type.getName().equals(intent.getComponent().getClassName()));
		// Building with the same intent gives the new screen the extras that the first one sent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs in through the login screen. */
	protected static void logIn(String phone, String password) {
		Activity login = Robolectric.buildActivity(com.dalsaza.kjxd.login.LoginActivity.class).setup().get();
		type(login, R.id.et_phone, phone);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_login);
		// The login screen finishing itself counts as success; a login that stays open fails after
		// 10 s.
		waitUntil(login::isFinishing);
	}

	/** The device loses its network. */
	protected static void offline(Activity activity) {
		// With no active network, NetworkUtil.isNetworkAvailable reports false for the rest of the
		// test.
		shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// performClick returns false when the view has no click listener, so clicking a view with
		// none fails the test.
		assertTrue(view.performClick());
		// Runs what the click posted before the test checks anything.
		ShadowLooper.idleMainLooper();
	}
}
