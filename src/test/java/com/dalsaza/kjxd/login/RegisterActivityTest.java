/*
 * Walks the registration and password reset flows: LoginActivity opens RegisterActivity, which
 * asks the server for an SMS code, then SetPasswordActivity submits that code with the new
 * password. The stub ShopServer records each code it sends, so smsCode reads it back. The same
 * button id, btn_send_verify_code, requests the code on the first screen and submits on the
 * second. Further checks cover the agreement link, refusal of a registered phone, the resend
 * countdown and the leave confirmation.
 */
package com.dalsaza.kjxd.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.CommonWebViewActivity;
import com.dalsaza.kjxd.ui.frame.FrameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.ShopServer;

public class RegisterActivityTest extends AppTestCase {

	/**
	 * Reads the title bar text of any activity that uses the shared title layout.
	 */
	private static String title(android.app.Activity activity) {
		return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
	}

	/** From the login screen to the set-password screen of the given path. */
	private static SetPasswordActivity askCode(LoginActivity login, int start, String phone) {
		// start is the id of the view on the login screen that opens RegisterActivity for the
		// wanted path.
		click(login, start);
		RegisterActivity register = next(login, RegisterActivity.class);
		type(register, R.id.et_phone, phone);
		click(register, R.id.btn_send_verify_code);
		// The set-password screen starts only after the server accepts the request, so the test
		// polls for the started intent before checking the toast.
		waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
		assertEquals(register.getString(R.string.vcode_send), ShadowToast.getTextOfLatestToast());
		return next(register, SetPasswordActivity.class);
	}

	@Test
	public void registersANewAccount() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		SetPasswordActivity set = askCode(login, R.id.title_action, "13900000001");
		assertEquals("13900000001", set.phoneNumber);
		// The code typed is the one the stub server recorded for this phone.
		type(set, R.id.et_verify_code, ShopServer.smsCode("13900000001"));
		type(set, R.id.et_password, "mypass1");
		click(set, R.id.btn_send_verify_code);

		waitUntil(set::isFinishing);
		// Registration ends on the main frame screen, logged in with a new shop code beginning
		// with S.
		Intent main = shadowOf(set).getNextStartedActivity();
		assertEquals(FrameActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(LoginHelper.isLoggedIn(set));
		assertTrue(LoginHelper.getShopCode(set).startsWith("S"));
		assertEquals("13900000001", LoginHelper.getLoginMobile(set));
	}

	@Test
	public void resetsAForgottenPasswordThenLogsInWithIt() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_phone, "13800000003");
		click(login, R.id.tv_forget_password);
		RegisterActivity register = next(login, RegisterActivity.class);
		assertEquals(register.getString(R.string.forget_password), title(register));
		// The phone typed on the login screen is carried over to the reset screen.
		assertEquals("13800000003", ((EditText) register.findViewById(R.id.et_phone)).getText().toString());
		// In reset mode the bottom section under the form is hidden.
		assertEquals(View.GONE, register.findViewById(R.id.rl_register_bottom).getVisibility());
		click(register, R.id.btn_send_verify_code);
		waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
		SetPasswordActivity set = next(register, SetPasswordActivity.class);
		type(set, R.id.et_verify_code, ShopServer.smsCode("13800000003"));
		type(set, R.id.et_password, "newpass2");
		click(set, R.id.btn_send_verify_code);
		waitUntil(set::isFinishing);
		// A reset does not log in; it opens a fresh LoginActivity with the phone filled in, where
		// the new password works.
		assertFalse(LoginHelper.isLoggedIn(set));

		LoginActivity again = next(set, LoginActivity.class);
		assertEquals("13800000003", ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
		type(again, R.id.et_password, "newpass2");
		click(again, R.id.btn_login);
		waitUntil(again::isFinishing);
		assertEquals("S1003", LoginHelper.getShopCode(again));
	}

	@Test
	public void agreementLinkOpensItsWebPage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.title_action);
		RegisterActivity register = next(login, RegisterActivity.class);
		TextView agreement = (TextView) register.findViewById(R.id.tv_temp);
		Spanned text = (Spanned) agreement.getText();
		// Calling the first clickable span's onClick does what a tap on the agreement link does.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);

		CommonWebViewActivity page = next(register, CommonWebViewActivity.class);
		assertEquals(page.getString(R.string.kjxd_protocol), title(page));
		assertEquals(page.getString(R.string.protocol_url),
				shadowOf((android.webkit.WebView) page.findViewById(R.id.bwv_commonwebview_wv)).getLastLoadedUrl());
	}

	@Test
	public void codeRequestIsRefusedForAKnownPhone() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.title_action);
		RegisterActivity register = next(login, RegisterActivity.class);
		click(register, R.id.btn_send_verify_code);
		assertEquals(register.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_phone, "12345");
		click(register, R.id.btn_send_verify_code);
		// Five digits give the input_phone toast, distinct from the empty-field one.
		assertEquals(register.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_phone, "13800000001");
		click(register, R.id.btn_send_verify_code);
		waitForToast("该手机号已注册");
		// After the server refuses a registered phone, no next screen is started.
		assertEquals(null, shadowOf(register).getNextStartedActivity());
	}

	@Test
	public void setPasswordChecksCountsDownResendsAndAsksBeforeLeaving() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		SetPasswordActivity set = askCode(login, R.id.title_action, "13900000002");
		// Resend stays disabled while the countdown runs down from 60.
		assertFalse(set.resendText.isClickable());
		waitUntil(() -> set.countdownSeconds < 60);
		assertTrue(set.resendText.getText().toString().startsWith(set.getString(R.string.send_agin) + "("));

		click(set, R.id.btn_send_verify_code);
		assertEquals(set.getString(R.string.input_verify_code), ShadowToast.getTextOfLatestToast());
		// A leading x makes the code wrong while it still passes the local check, so the password
		// check is reached next.
		type(set, R.id.et_verify_code, "x" + ShopServer.smsCode("13900000002"));
		click(set, R.id.btn_send_verify_code);
		assertEquals(set.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());
		type(set, R.id.et_password, "short");
		click(set, R.id.btn_send_verify_code);
		assertEquals(set.getString(R.string.input_correct_password), ShadowToast.getTextOfLatestToast());
		type(set, R.id.et_password, "mypass2");
		click(set, R.id.btn_send_verify_code);
		// the server checks the code that the SMS carried
		waitForToast(set.getString(R.string.verify_code_error));
		assertFalse(set.isFinishing());

		click(set, R.id.iv_login_no_password);
		assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				((EditText) set.findViewById(R.id.et_password)).getInputType());

		// the countdown ends, the code is sent again and replaces the first one
		set.countdownSeconds = 1;
		// With the counter at 1 the next tick ends the countdown, which resets it to 60 and
		// enables resend.
		waitUntil(set.resendText::isClickable);
		assertEquals(60, set.countdownSeconds);
		String first = ShopServer.smsCode("13900000002");
		// Clears earlier toasts so the wait below can only be met by the resend's own toast.
		ShadowToast.reset();
		click(set, R.id.tv_send_agin);
		assertFalse(set.resendText.isClickable());
		waitForToast(set.getString(R.string.vcode_send));
		assertNotEquals(first, ShopServer.smsCode("13900000002"));

		// Back opens a confirmation sheet: confirm keeps the user on this screen, cancel leaves
		// it.
		set.onBackPressed();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		click(sheet, R.id.sheet_confirm);
		assertFalse(sheet.isShowing());
		assertFalse(set.isFinishing());
		set.onBackPressed();
		click(ShadowDialog.getLatestDialog(), R.id.sheet_cancel);
		assertTrue(set.isFinishing());
	}

	/**
	 * Clicks a view found in the dialog's own view tree.
	 */
	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}
}
