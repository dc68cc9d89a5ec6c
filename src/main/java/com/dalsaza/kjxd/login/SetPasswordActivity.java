/*
 * Second step of registration or password reset: it shows the phone the code went to, runs a
 * resend countdown, and submits the code with a new password. The countdown runs on a
 * java.util.Timer whose CountdownTask posts each tick to the UI thread, starting from
 * countdownSeconds. The register type from the intent picks both the code type for resends and
 * which endpoint receives the new password. Back presses open a confirm dialog instead of closing
 * directly.
 */
package com.dalsaza.kjxd.login;

import android.animation.ObjectAnimator;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.requestentity.SetPasswordRequest;
import com.dalsaza.kjxd.bean.requestentity.VerifyCodeRequest;
import com.dalsaza.kjxd.bean.responseentity.LoginResponse;
import com.dalsaza.kjxd.bean.responseentity.VerifyCodeResponse;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.HttpRequestManager;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set from the intent in initLayout; verifyCode may be null, which skips the local code
	 * comparison in submitNewPassword.
	 */
	String phoneNumber;
	String verifyCode;
	String registerType;
	TextView resendText;
	ObjectAnimator countdownAnimator;
	String resendLabel;

	private TextView tipText;
	private ImageView passwordToggle;
	private Button sendCodeButton;
	private EditText verifyCodeInput;
	private EditText passwordInput;
	private String codeType;

	/**
	 * Starting value for the countdown; startCountdown itself does not reset it.
	 */
	int countdownSeconds = 60;
	private Timer countdownTimer;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_find_password);
		setTitle(R.string.setting_password);

		phoneNumber = getIntent().getStringExtra(LoginHelper.PHONE_NUMBER_EXTRA);
		verifyCode = getIntent().getStringExtra(LoginHelper.VERIFY_CODE_EXTRA);
		tipText = (TextView) findViewById(R.id.tv_setpassword_tip);
		passwordToggle = (ImageView) findViewById(R.id.iv_login_no_password);
		tipText.setText(String.format(getResources().getString(R.string.verify_message), phoneNumber));
		verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
		passwordInput = (EditText) findViewById(R.id.et_password);
		sendCodeButton = (Button) findViewById(R.id.btn_send_verify_code);
		resendText = (TextView) findViewById(R.id.tv_send_agin);
		resendLabel = getString(R.string.send_agin);

		registerType = getIntent().getStringExtra(LoginHelper.REGISTER_TYPE_EXTRA);
		if (LoginHelper.FIRST_REGISTER_TYPE.equals(registerType)) {
			codeType = "1";
		} else if (LoginHelper.FORGET_PASSWORD_TYPE.equals(registerType)) {
			codeType = "2";
		}

		resendText.setOnClickListener(this);
		resendText.setClickable(false);
		sendCodeButton.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		// Counting starts on entry because the previous screen has just had a code sent.
		startCountdown();
	}

	public void startCountdown() {
		resendText.setClickable(false);
		// Each call creates a new Timer and keeps only the newest in countdownTimer, which
		// onDestroy cancels.
		Timer timer = new Timer();
		countdownTimer = timer;
		CountdownTask timerTask = new CountdownTask(this, timer);
		// First tick after one second, then every second; the task runs on the timer's own thread
		// and hands the work to the UI thread.
		timer.schedule(timerTask, 1000, 1000);
	}

	@Override
	public void onClick(View v) {
		// 密码显示或隐藏
		switch (v.getId()) {
		case R.id.tv_send_agin:
			// The countdown restarts before the request, so resend is disabled even if the request
			// fails.
			startCountdown();
			resendVerifyCode();
			break;
		case R.id.iv_login_no_password:
			// Same exact-match test as the login screen; the cursor is moved to the end in both
			// branches.
			if (passwordInput.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				passwordInput.setSelection(passwordInput.getText().toString().length());
				passwordToggle.setImageResource(R.drawable.icon_display_password);
			} else {
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				passwordInput.setSelection(passwordInput.getText().toString().length());
				passwordToggle.setImageResource(R.drawable.icon_no_password);
			}
			break;
		case R.id.btn_send_verify_code:
			MobclickAgent.onEvent(this, "1502");
			// 验证信息并请求登陆
			submitNewPassword();
			break;
		default:
			break;
		}

	}

	protected void resendVerifyCode() {
		VerifyCodeRequest request = new VerifyCodeRequest();
		// Uses the phone and code type from the intent, not a field on this screen;
		// ResendCodeCallback handles the reply.
		request.setMobile(phoneNumber);
		request.setCodeType(codeType);
		SimpleHttpRequestCallback handler = new ResendCodeCallback(this);
		HttpRequestManager.getInstance().request(this, "http://api.example/mob/entry/getVerifyCode", request,
				VerifyCodeResponse.class, handler, false);

	}

	/**
	 * 验证信息并注册
	 */
	public void submitNewPassword() {
		// Checks stop at the first failure: code present, password present, password of 6 to 16
		// characters with no space, then the code must match the one passed in, if any.
		String code = verifyCodeInput.getText().toString();
		if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast(SetPasswordActivity.this, getString(R.string.input_verify_code));
			return;
		}
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(SetPasswordActivity.this, getString(R.string.input_password));
			return;
		}
		if (password.length() < 6 || password.length() > 16 || password.contains(" ")) {
			ToastUtil.showToast(SetPasswordActivity.this, getString(R.string.input_correct_password));
			return;
		}

		// For example, with verifyCode "123456" an entry of "123465" is refused here without a
		// request; with no code in the intent only the server checks it.
		if (verifyCode != null && !code.equals(verifyCode)) {
			ToastUtil.showToast(SetPasswordActivity.this, getString(R.string.verify_code_error));
			return;
		}

		SetPasswordRequest request = new SetPasswordRequest();
		request.setMobile(phoneNumber);
		request.setvCode(code);
		request.setPassword(password);

		SimpleHttpRequestCallback handler = new SetPasswordCallback(this);
		// First registration goes to the register endpoint and reset to the set-password endpoint,
		// both answered by SetPasswordCallback; an unknown type sends nothing.
		if (LoginHelper.FIRST_REGISTER_TYPE.equals(registerType)) {
			HttpRequestManager.getInstance().request(this, "https://api.example/mob/entry/userReginster", request,
					LoginResponse.class, handler, false);
		} else if (LoginHelper.FORGET_PASSWORD_TYPE.equals(registerType)) {
			HttpRequestManager.getInstance().request(this, "https://api.example/mob/entry/setPassword", request,
					LoginResponse.class, handler, false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the most recent countdown timer so it no longer posts ticks to this activity.
		countdownTimer.cancel();
	}

	@Override
	public void initViews() {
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
	public void onBackPressed() {
		// Back does not close the screen directly; the dialog decides.
		showExitDialog();
	}

	void showExitDialog() {
		ActionSheetDialog actionSheet = new ActionSheetDialog(this);
		actionSheet.setTitle("");
		actionSheet.setMessage(getString(R.string.wait_content));
		actionSheet.getDialog().setConfirmButtonText(getString(R.string.wait));
		actionSheet.getDialog().setCancelButtonText(getString(R.string.back));
		// The confirm button is labelled wait and the cancel button back; both listeners hold this
		// activity.
		actionSheet.getDialog().setConfirmClickListener(new ExitConfirmListener(this, actionSheet));
		actionSheet.getDialog().setCancelClickListener(new ExitCancelListener(this));
		actionSheet.getDialog().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101068");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101068");
		MobclickAgent.onPause(this);
	}
}
