/*
 * First step of both registration and password reset: the REGISTER_TYPE_EXTRA value picks the
 * screen text and codeType, and the send button asks the server for a verification code for the
 * entered phone. On success VerifyCodeCallback opens SetPasswordActivity with the code, type and
 * phone. initData turns the tail of the agreement text into a coloured link handled by
 * ProtocolSpan.
 */
package com.dalsaza.kjxd.login;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.requestentity.VerifyCodeRequest;
import com.dalsaza.kjxd.bean.responseentity.VerifyCodeResponse;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.PriceUtil;
import com.dalsaza.kjxd.util.SpanUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.HttpRequestManager;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity {
	// 用于判断是注册还是忘记密码,分别为"1","2"
	String codeType = "";
	/**
	 * Package-visible so VerifyCodeCallback can read the typed phone.
	 */
	EditText phoneInput;
	private Button sendCodeButton;
	private String registerType;
	private TextView tipText;
	private ViewGroup bottomLayout;
	private TextView protocolText;
	private String phone = "";

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_register);
		tipText = (TextView) findViewById(R.id.tv_register_tip);
		bottomLayout = (ViewGroup) findViewById(R.id.rl_register_bottom);
		protocolText = (TextView) findViewById(R.id.tv_temp);
		phoneInput = (EditText) findViewById(R.id.et_phone);

		registerType = getIntent().getStringExtra(LoginHelper.REGISTER_TYPE_EXTRA);
		// Requires the intent to carry extras; both paths in LoginActivity put a phone string,
		// empty for a fresh registration.
		phone = getIntent().getExtras().getString("phone");

		// 显示
		if (LoginHelper.FIRST_REGISTER_TYPE.equals(registerType)) {
			codeType = "1";
			showRegisterView();
		} else if (LoginHelper.FORGET_PASSWORD_TYPE.equals(registerType)) {
			codeType = "2";
			showForgetPasswordView();
		}
		sendCodeButton = (Button) findViewById(R.id.btn_send_verify_code);

		sendCodeButton.setOnClickListener(new RegisterClickListener(this));
	}

	private void showForgetPasswordView() {
		if (!phone.equals("")) {
			phoneInput.setText(phone);
			phoneInput.setSelection(phone.length());
		}
		setTitle(R.string.forget_password);
		tipText.setText(R.string.find_password);
		// The reset screen hides the bottom layout that registration keeps visible.
		bottomLayout.setVisibility(View.GONE);
	}

	private void showRegisterView() {
		setTitle(R.string.register);
		tipText.setText(R.string.ensure_phone);
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initListeners() {
	}

	/**
	 * 获得验证码
	 * 
	 */
	final void requestVerifyCode() {
		// Same phone checks as login, then a code request; this screen stays open and only
		// VerifyCodeCallback moves on.
		String userPhone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(userPhone)) {
			ToastUtil.showToast(RegisterActivity.this, getString(R.string.please_input_phone));
			return;
		}

		if (!PriceUtil.isPhoneNumber(userPhone)) {
			ToastUtil.showToast(RegisterActivity.this, R.string.input_phone);
			return;
		}
		VerifyCodeRequest request = new VerifyCodeRequest();
		request.setMobile(userPhone);
		// 获取验证码
		request.setCodeType(codeType);

		SimpleHttpRequestCallback callBack = new VerifyCodeCallback(this);
		HttpRequestManager.getInstance().request(this, "http://api.example/mob/entry/getVerifyCode", request,
				VerifyCodeResponse.class, callBack, false);

	}

	@Override
	public void requestData() {
	}

	@Override
	public void initData() {
		String protocolInfo = getString(R.string.protocolcontent_text);
		// The span runs from the first 《 to the end of the string, so the resource text must
		// contain that character.
		SpannableString ss = SpanUtil.buildColorSpan(protocolInfo, protocolInfo.indexOf("《"),
				protocolInfo.length(), getResources().getColor(R.color.color_protocol));
		ss.setSpan(new ProtocolSpan(this), protocolInfo.indexOf("《"), protocolInfo.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_protocol)),
				protocolInfo.indexOf("《"), protocolInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		protocolText.setText(ss);
		// LinkMovementMethod lets the TextView pass taps to the ClickableSpan.
		protocolText.setMovementMethod(LinkMovementMethod.getInstance());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page id follows codeType, matching the pair closed in onPause.
		if ("1".equals(codeType)) {
			MobclickAgent.onPageStart("101066");
		} else if ("2".equals(codeType)) {
			MobclickAgent.onPageStart("101067");
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if ("1".equals(codeType)) {
			MobclickAgent.onPageEnd("101066");
		} else if ("2".equals(codeType)) {
			MobclickAgent.onPageEnd("101067");
		}
		MobclickAgent.onPause(this);
	}

}
