/*
 * Reads the shop link from the profile extra, shows it, and puts the same string on the clipboard
 * when the right button is tapped.
 */
package com.dalsaza.kjxd.ui.shop.information;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.responseentity.ShopInfoEntity;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.ToastUtil;

/**
 * Shows the shop's link; the right button copies it.
 */
public class ShopLinkActivity extends BaseActivity {

	/**
	 * Empty when no profile was passed; in that case an empty string is copied.
	 */
	private String link;

	@Override
	public void initView() {
		setContentView(R.layout.activity_shop_link);
		setTitle(R.string.shop_link);
		setRightButtonText(R.string.copy);
		ShopInfoEntity shopInfo = (ShopInfoEntity) getIntent().getSerializableExtra("key_shop_infor");
		link = shopInfo == null ? "" : shopInfo.getShopUrl();
		((TextView) findViewById(R.id.tv_shop_link)).setText(link);
	}

	@Override
	protected void onRightButtonClick(View view) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip's label is the screen title; only the link text itself is copied.
		clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.shop_link), link));
		ToastUtil.showToast(this, R.string.copied);
	}
}
