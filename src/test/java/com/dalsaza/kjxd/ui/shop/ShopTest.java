/*
 * Robolectric tests of the shop tab and the screens reached from it: the profile, logo upload, the
 * name, phone and link editors, the message list and the user centre. Every test starts from
 * shopTab. It logs in if a phone is given, builds the frame activity, clicks its third tab and
 * flushes the pending fragment transactions. openProfile then waits for the shop name before
 * clicking the header, so the profile opens after the shop's details have loaded. Server replies
 * arrive asynchronously, so any check that depends on them goes through waitUntil or waitForToast
 * instead of being asserted at once.
 */
package com.dalsaza.kjxd.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.responseentity.ShopInfoEntity;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.frame.MinisnsActivity;
import com.dalsaza.kjxd.ui.shop.information.ShopInforActivity;
import com.dalsaza.kjxd.ui.shop.information.ShopLinkActivity;
import com.dalsaza.kjxd.ui.shop.information.ShopNameActivity;
import com.dalsaza.kjxd.ui.shop.information.ShopTelActivity;
import com.dalsaza.kjxd.ui.shop.msg.MessageActivty;
import com.dalsaza.kjxd.ui.view.dialog.ListDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ShopTest extends AppTestCase {

	/**
	 * Throws ClassCastException if the id names a view that is not a TextView, and
	 * NullPointerException if no view under root has that id.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The shop tab, after logging in (null phone: logged out). */
	private static FrameActivity shopTab(String phone, String password) {
		// Logging in happens before the frame activity is built, so the frame is created with the
		// session already in place.
		if (phone != null) {
			logIn(phone, password);
		}
		// setup() drives the activity through create, start and resume, so the tab host exists
		// when it is looked up on the next line.
		ActivityController<FrameActivity> frame = Robolectric.buildActivity(FrameActivity.class).setup();
		((TabHost) frame.get().findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
		// Tab switches commit fragment changes asynchronously; executing them here makes the shop
		// fragment's views findable straight away.
		frame.get().getSupportFragmentManager().executePendingTransactions();
		return frame.get();
	}

	private static ShopInforActivity openProfile(String phone, String password, String name) {
		FrameActivity frame = shopTab(phone, password);
		// startsWith allows text after the name in the label; the header is clicked only once the
		// name has arrived.
		waitUntil(() -> text(frame.getWindow().getDecorView(), R.id.tv_shop_name).startsWith(name));
		click(frame, R.id.ll_shop_header);
		return next(frame, ShopInforActivity.class);
	}

	@Test
	public void shopTabShowsMyShopOrTheWayToLogIn() {
		// With no login the tab shows only the login button and hides the shop content.
		FrameActivity out = shopTab(null, null);
		assertEquals(View.VISIBLE, out.findViewById(R.id.btn_shop_login).getVisibility());
		assertEquals(View.GONE, out.findViewById(R.id.ll_shop_content).getVisibility());

		FrameActivity in = shopTab("13800000001", "secret1");
		View root = in.getWindow().getDecorView();
		assertEquals(View.GONE, in.findViewById(R.id.btn_shop_login).getVisibility());
		// Name and balance come from the server, so both are awaited in one condition; contains
		// accepts text around the amount.
		waitUntil(() -> "小美的杂货铺".equals(text(root, R.id.tv_shop_name))
				&& text(root, R.id.tv_shop_balance).contains("128.50"));
		// Read without waiting, relying on the introduction being filled by the time the name and
		// balance are.
		assertEquals("好物分享，天天上新", text(root, R.id.tv_shop_introduct));
	}

	@Test
	public void profileShowsTheShop() {
		ShopInforActivity profile = openProfile("13800000001", "secret1", "小美的杂货铺");
		// The title comes from a string resource, so it is compared through getString rather than
		// a literal.
		assertEquals(profile.getString(R.string.shop_infor), text(profile.getWindow().getDecorView(), R.id.title_text));
		assertEquals("小美的杂货铺", text(profile.getWindow().getDecorView(), R.id.tv_shop_name));
		assertEquals("13800000001", text(profile.getWindow().getDecorView(), R.id.tv_tel));
		assertEquals("xiaomei01", text(profile.getWindow().getDecorView(), R.id.tv_weixin_num));
	}

	/** Picks a photo from the gallery for the logo and crops it, which uploads it. */
	private static void pickLogo(ShopInforActivity profile) throws Exception {
		// Opens the logo source chooser, a ListDialog that is then the latest dialog Robolectric
		// saw.
		click(profile, R.id.layout_shop_log);
		ListDialog choices = (ListDialog) ShadowDialog.getLatestDialog();
		// Position 1 is chosen; the next assertion confirms it starts a gallery pick with
		// ACTION_PICK.
		findList(choices.getWindow().getDecorView()).performItemClick(null, 1, 1);
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// The picked photo only has to exist and be copyable, so a few bytes in a temp file serve
		// as the gallery's answer.
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3 });
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
		// The picked Uri leads straight to a crop request, whose EXTRA_OUTPUT names the file the
		// activity will read back.
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output's parent directory may not exist in the test file system, so it is created
		// first.
		new File(cropped.getPath()).getParentFile().mkdirs();
		// Files.copy without options throws FileAlreadyExistsException if the target exists, so
		// each call needs a fresh output path.
		Files.copy(photo.toPath(), new File(cropped.getPath()).toPath());
		// The result intent is empty because the crop output path was fixed in the request, not
		// returned.
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void logoIsPickedCroppedAndUploaded() throws Exception {
		ShopInforActivity profile = openProfile("13800000002", "secret2", "阿强数码");
		pickLogo(profile);

		// the new logo reaches the shop and the editors opened after
		waitUntil(() -> {
			// Each poll opens the name editor and reads the ShopInfoEntity handed to it; the wait
			// ends once that copy carries a server image URL.
			profile.findViewById(R.id.layout_shop_name).performClick();
			// getNextStartedActivity consumes the intent, so every poll reads the one its own
			// click started.
			Intent editor = shadowOf(profile).getNextStartedActivity();
			ShopInfoEntity info = (ShopInfoEntity) editor.getSerializableExtra("key_shop_infor");
			return info.getShopImgUrl() != null && info.getShopImgUrl().startsWith("http://api.store.example/img/");
		});

		// a profile opened before the shop tab had the shop's details
		ShopInforActivity early = Robolectric.buildActivity(ShopInforActivity.class).setup().get();
		pickLogo(early);
		// The latest dialog right after the crop is the upload's; the test ends once it is
		// dismissed.
		android.app.Dialog uploading = ShadowDialog.getLatestDialog();
		waitUntil(() -> !uploading.isShowing());
	}

	/**
	 * Depth-first search that returns the first ListView found, the root included, or null if the
	 * tree holds none.
	 */
	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void nameEditorSavesAndTheProfileShowsIt() {
		ShopInforActivity profile = openProfile("13800000002", "secret2", "阿强数码");
		click(profile, R.id.layout_shop_name);
		ShopNameActivity editor = next(profile, ShopNameActivity.class);
		assertTrue(text(editor.getWindow().getDecorView(), R.id.et_shop_edit).startsWith("阿强数码"));
		// An empty name makes the save action show the empty-name toast, which is checked before
		// the real name is typed.
		type(editor, R.id.et_shop_edit, "");
		click(editor, R.id.title_action);
		assertEquals(editor.getString(R.string.shop_edit_empty), ShadowToast.getTextOfLatestToast());
		type(editor, R.id.et_shop_edit, "阿强数码旗舰店");
		click(editor, R.id.title_action);
		// Saving waits for the server, so the editor finishes some time after the click.
		waitUntil(editor::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// Robolectric does not deliver results between activities, so the editor's result intent
		// is handed to the profile by hand with an intent matching the one the profile started.
		shadowOf(profile).receiveResult(new Intent(profile, ShopNameActivity.class), Activity.RESULT_OK,
				shadowOf(editor).getResultIntent());
		assertEquals("阿强数码旗舰店", text(profile.getWindow().getDecorView(), R.id.tv_shop_name));
	}

	@Test
	public void phoneEditorNeedsTheCodeSentToTheNewPhone() {
		ShopInforActivity profile = openProfile("13800000002", "secret2", "阿强数码");
		click(profile, R.id.layout_shop_tel);
		ShopTelActivity editor = next(profile, ShopTelActivity.class);
		// Three digits are too short, so asking for a code shows the invalid-phone toast instead
		// of sending one.
		type(editor, R.id.et_shop_edit, "139");
		click(editor, R.id.btn_shop_edit_code);
		assertEquals(editor.getString(R.string.please_input_valid_phone), ShadowToast.getTextOfLatestToast());
		type(editor, R.id.et_shop_edit, "13911112222");
		// A valid number without a code is refused on save with the input-code toast.
		click(editor, R.id.title_action);
		assertEquals(editor.getString(R.string.input_verify_code), ShadowToast.getTextOfLatestToast());
		click(editor, R.id.btn_shop_edit_code);
		waitForToast(editor.getString(R.string.vcode_send));
		// A code is sent, but a wrong one is entered; the server's error toast arrives and the
		// editor stays open.
		type(editor, R.id.et_shop_edit_code, "wrong");
		click(editor, R.id.title_action);
		waitForToast("验证码错误");
		assertTrue(!editor.isFinishing());
	}

	@Test
	public void linkScreenCopiesTheShopLink() {
		ShopInforActivity profile = openProfile("13800000001", "secret1", "小美的杂货铺");
		click(profile, R.id.layout_shop_link);
		ShopLinkActivity link = next(profile, ShopLinkActivity.class);
		assertEquals("http://shop.example/s/S1001", text(link.getWindow().getDecorView(), R.id.tv_shop_link));
		// The title action copies the shown link; the clipboard's first item must then hold it.
		click(link, R.id.title_action);
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) link
				.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		assertEquals("http://shop.example/s/S1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void messagesAreListedAndRefreshed() {
		FrameActivity frame = shopTab("13800000001", "secret1");
		click(frame, R.id.ll_shop_message);
		MessageActivty messages = next(frame, MessageActivty.class);
		// listview_message is a wrapper, so its inner ListView is found by searching below it.
		ListView list = findList(messages.findViewById(R.id.listview_message));
		// Footer rows are excluded, so exactly two messages must be listed.
		waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
		assertEquals(View.GONE, messages.findViewById(R.id.ll_no_goods).getVisibility());

		((android.support.v4.widget.SwipeRefreshLayout) list.getParent()).setRefreshing(true);
		((com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView) messages.findViewById(R.id.listview_message))
				.onRefresh();
		// setRefreshing(true) does not call the refresh listener, so onRefresh is called by hand;
		// the wait ends when the reload clears the spinner.
		waitUntil(() -> !((android.support.v4.widget.SwipeRefreshLayout) list.getParent()).isRefreshing());
		// Still two after the refresh, so a reload replaces the list instead of appending to it.
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
	}

	@Test
	public void emptyMessageListShowsTheEmptyView() {
		FrameActivity frame = shopTab("13800000004", "secret4");
		click(frame, R.id.ll_shop_message);
		MessageActivty messages = next(frame, MessageActivty.class);
		// This shop has no messages, so the empty view is shown once loading ends.
		waitUntil(() -> messages.findViewById(R.id.ll_no_goods).getVisibility() == View.VISIBLE);
	}

	@Test
	public void userCentreComesBackToAFreshShop() {
		FrameActivity frame = shopTab("13800000004", "secret4");
		View root = frame.getWindow().getDecorView();
		// The name must have loaded before the user centre is opened, or the later change could
		// not be told apart.
		waitUntil(() -> "四号店".equals(text(root, R.id.tv_shop_name)));
		click(frame, R.id.ll_shop_user_center);
		MinisnsActivity centre = next(frame, MinisnsActivity.class);
		// The centre's web view must first load a URL beginning with INDEX_URL.
		assertTrue(shadowOf((android.webkit.WebView) centre.findViewById(R.id.bwv_wev)).getLastLoadedUrl()
				.startsWith(MinisnsActivity.INDEX_URL));

		// the shop changes while the user is in the centre
		click(frame, R.id.ll_shop_header);
		// The frame is still alive behind the centre, so its header can open the profile to rename
		// the shop.
		ShopInforActivity profile = next(frame, ShopInforActivity.class);
		click(profile, R.id.layout_shop_name);
		ShopNameActivity editor = next(profile, ShopNameActivity.class);
		type(editor, R.id.et_shop_edit, "四号店新名");
		click(editor, R.id.title_action);
		waitUntil(editor::isFinishing);

		// Returning from the centre must refresh the frame's shop name to the new one.
		centre.onBackPressed();
		waitUntil(() -> "四号店新名".equals(text(root, R.id.tv_shop_name)));
	}
}
