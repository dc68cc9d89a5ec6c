/*
 * A base screen for editing one profile field. Subclasses supply the title, the starting text and
 * the save request; this class owns the input box, the empty check and the handling of the
 * server's reply. The profile arrives and leaves under the same extra key, so the caller reads the
 * updated entity back on RESULT_OK.
 */
package com.dalsaza.kjxd.ui.shop.information;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.ShopInfoEntity;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.ToastUtil;

/**
 * Edits one field of the shop's profile: the title bar's right button saves it, and the shop's
 * new profile goes back to ShopInforActivity as "key_shop_infor".
 */
abstract class ShopEditActivity extends BaseActivity {

	/**
	 * Null when the caller passed no profile.
	 */
	ShopInfoEntity shopInfo;
	EditText input;

	abstract int titleId();

	abstract String currentValue();

	abstract void save(String value);

	@Override
	public void initView() {
		setContentView(R.layout.activity_shop_edit);
		setTitle(titleId());
		setRightButtonText(R.string.address_save);
		shopInfo = (ShopInfoEntity) getIntent().getSerializableExtra("key_shop_infor");
		input = (EditText) findViewById(R.id.et_shop_edit);
		// Subclasses read shopInfo in currentValue without a null check, so currentValue is only
		// called when a profile was passed.
		input.setText(shopInfo == null ? "" : currentValue());
	}

	@Override
	protected void onRightButtonClick(View view) {
		// Trimmed, so input of only spaces counts as empty and never reaches save.
		String value = input.getText().toString().trim();
		if (value.length() == 0) {
			ToastUtil.showToast(this, R.string.shop_edit_empty);
		} else {
			save(value);
		}
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		// Any code other than 1 counts as a failure, and the screen stays open showing the
		// server's message.
		if (entity.code != 1) {
			ToastUtil.showToast(this, entity.message);
		} else if (entity.responseVo instanceof ShopInfoEntity) {
			setResult(RESULT_OK, new Intent().putExtra("key_shop_infor", (ShopInfoEntity) entity.responseVo));
			finish();
		} else {
			ToastUtil.showToast(this, R.string.shop_edit_saved);
			finish();
		}
	}
}
