/*
 * Adds a verify-code row to the shared edit screen. The send button requests a code for the phone
 * in the main box, and save sends the phone and the code together. Both steps check the phone
 * format first. Replies share one callback and are told apart by response type: a verify-code
 * reply only shows a toast, and every other reply goes to ShopEditActivity's handling.
 */
package com.dalsaza.kjxd.ui.shop.information;

import android.view.View;
import android.widget.EditText;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.requestentity.VerifyCodeRequest;
import com.dalsaza.kjxd.bean.responseentity.VerifyCodeResponse;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.PriceUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.dalsaza.kjxd.util.api.HttpRequestManager;

/**
 * Changes the shop's phone: a code is sent to the new number, and the server checks it.
 */
public class ShopTelActivity extends ShopEditActivity implements View.OnClickListener {

	private EditText codeInput;

	@Override
	int titleId() {
		return R.string.shop_tel;
	}

	@Override
	String currentValue() {
		return shopInfo.getPhone();
	}

	@Override
	public void initViews() {
		// The code row is made visible only on this screen.
		findViewById(R.id.ll_shop_edit_code).setVisibility(View.VISIBLE);
		codeInput = (EditText) findViewById(R.id.et_shop_edit_code);
		findViewById(R.id.btn_shop_edit_code).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = input.getText().toString().trim();
		if (!PriceUtil.isPhoneNumber(phone)) {
			ToastUtil.showToast(this, R.string.please_input_valid_phone);
			return;
		}
		VerifyCodeRequest request = new VerifyCodeRequest();
		request.setMobile(phone);
		request.setCodeType("3");
		HttpRequestManager.getInstance().request(this, "http://api.example/mob/entry/getVerifyCode", request,
				VerifyCodeResponse.class, this, false);
	}

	@Override
	void save(String value) {
		String code = codeInput.getText().toString().trim();
		// The phone is checked again at save, because it may have been edited after the code was
		// sent.
		if (!PriceUtil.isPhoneNumber(value)) {
			ToastUtil.showToast(this, R.string.please_input_valid_phone);
		} else if (code.length() == 0) {
			ToastUtil.showToast(this, R.string.input_verify_code);
		} else {
			ApiClient.changeShopPhone(LoginHelper.getShopCode(this), value, code, this, this);
		}
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		if (entity.responseVo instanceof VerifyCodeResponse) {
			// Code 1 shows the sent notice; any other code shows the server's message. Either way
			// the screen stays open.
			ToastUtil.showToast(this, entity.code == 1 ? getString(R.string.vcode_send) : entity.message);
		} else {
			super.onHttpRequestSuccess(url, entity);
		}
	}
}
