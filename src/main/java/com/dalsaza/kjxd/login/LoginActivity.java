/*
 * Phone-and-password login screen: initViews prefills the last saved login phone, onClick routes
 * taps to password visibility, login, forgotten password and the Minisns entry, and
 * validateAndLogin checks input before login posts the request. LoginActivityCallback handles the
 * reply by saving the session and finishing this screen. The Minisns path returns through
 * onActivityResult with request code 233 instead. onResume and onPause open and close the
 * analytics page span.
 */
package com.dalsaza.kjxd.login;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.requestentity.LoginRequest;
import com.dalsaza.kjxd.bean.responseentity.LoginResponse;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.PriceUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.HttpRequestManager;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户登录界面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	PopupWindow popupWindow;

	private ImageView passwordToggle;
	private TextView forgetPasswordView, miniText;
	private EditText passwordInput;
	private Button loginButton;
	private EditText phoneInput;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_login);
		setTitle(R.string.app_name);
		setRightButtonText(R.string.register);
	}

	@Override
	protected void onRightButtonClick(View view) {
		super.onRightButtonClick(view);
		MobclickAgent.onEvent(this, "1495");
		Intent intent = new Intent();
		intent.putExtra(LoginHelper.REGISTER_TYPE_EXTRA, LoginHelper.FIRST_REGISTER_TYPE);
		intent.putExtra("phone", "");
		intent.setClass(this, RegisterActivity.class);
		startActivity(intent);
	}

	@Override
	public void initViews() {
		passwordToggle = (ImageView) findViewById(R.id.iv_login_no_password);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
		miniText = (TextView) findViewById(R.id.tv_mini);
		loginButton = (Button) findViewById(R.id.btn_login);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		passwordInput = (EditText) findViewById(R.id.et_password);

		loginButton.setOnClickListener(this);
		miniText.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		phoneInput.setOnClickListener(this);

		// The phone comes from the store written by LoginHelper.saveLoginMobile after a successful
		// login; an empty store leaves the field blank.
		if (!TextUtils.isEmpty(LoginHelper.getLoginMobile(this))) {
			phoneInput.setText(LoginHelper.getLoginMobile(this));
			phoneInput.setSelection(phoneInput.getText().length());
		}
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void requestData() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// 密码显示或隐藏
		switch (v.getId()) {
		case R.id.iv_login_no_password:
			MobclickAgent.onEvent(this, "1497");
			// Counts as hidden only when the input type equals exactly text class plus password
			// variation; any other value takes the else branch and becomes hidden.
			if (passwordInput.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				passwordToggle.setImageResource(R.drawable.icon_display_password);
			} else {
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				passwordInput.setSelection(passwordInput.getText().toString().length());
				passwordToggle.setImageResource(R.drawable.icon_no_password);
			}
			// Moves the cursor back to the end of any text after the input type change, whichever
			// branch ran.
			moveCursorToEnd();
			break;
		case R.id.btn_login:
			MobclickAgent.onEvent(this, "1494");
			validateAndLogin();
			break;
		case R.id.tv_forget_password:
			// 忘记密码；
			MobclickAgent.onEvent(this, "1496");
			intent.putExtra(LoginHelper.REGISTER_TYPE_EXTRA, LoginHelper.FORGET_PASSWORD_TYPE);
			// Passes the field as typed, even empty or invalid, so the reset screen can prefill
			// it.
			intent.putExtra("phone", phoneInput.getText().toString());
			intent.setClass(this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_mini:
			MobclickAgent.onEvent(this, "1498");
			// onActivityResult checks request code 233 to decide whether to close this screen
			// after that flow.
			LoginHelper.openMinisns(this, 233);
			break;
		default:
			break;
		}
	}

	/**
	 * 效验信息并登陆
	 */
	private void validateAndLogin() {
		// Checks run in order and stop at the first failure with a toast: phone present, phone
		// accepted by PriceUtil.isPhoneNumber, password present, then password length and spaces.
		String userPhone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(userPhone)) {
			ToastUtil.showToast(LoginActivity.this, getString(R.string.please_input_phone));
			return;
		}
		if (!PriceUtil.isPhoneNumber(userPhone)) {
			ToastUtil.showToast(LoginActivity.this, getString(R.string.please_input_valid_phone));
			return;
		}

		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(LoginActivity.this, getString(R.string.input_password));
			return;
		}
		// Bounds are inclusive: 6 and 16 characters pass, 5 or 17 fail, and a space anywhere fails
		// at any length.
		if (password.length() < 6 || password.length() > 16 || password.contains(" ")) {
			ToastUtil.showToast(LoginActivity.this, getString(R.string.input_correct_password));
			return;
		}

		login(userPhone, password);
	}

	/**
	 * 登陆
	 */
	private void login(String userPhone, String password) {
		// Sends mobile and password; LoginActivityCallback holds this activity so it can save the
		// session and finish it.
		LoginRequest request = new LoginRequest();
		request.setMobile(userPhone);
		request.setPassword(password);
		SimpleHttpRequestCallback handler = new LoginActivityCallback(this);
		HttpRequestManager.getInstance().request(this, "https://api.example/mob/entry/localLogin", request,
				LoginResponse.class, handler, false);

	}

	/**
	 * 输入框中的光标定位到文本的末尾；
	 */
	public void moveCursorToEnd() {
		if (!TextUtils.isEmpty(passwordInput.getText())) {
			passwordInput.setSelection(passwordInput.getText().toString().length());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the flow started with code 233 closes this screen, and only if a token or shop code
		// is now stored; returning without a session keeps the form open.
		if (requestCode == 233 && LoginHelper.isLoggedIn(this)) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101065");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101065");
		MobclickAgent.onPause(this);
	}
}
