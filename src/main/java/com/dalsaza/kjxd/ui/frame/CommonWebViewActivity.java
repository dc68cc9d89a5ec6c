/*
 * Shows a plain web page. initView reads the target from the "URL" intent extra, and loadData then
 * either toasts an empty-URL message or sets title and right text from extras and configures the
 * WebView. The WebView gets JavaScript, no cache, a bridge that toasts page messages, and clients
 * that keep navigation inside it.
 */
package com.dalsaza.kjxd.ui.frame;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.util.ToastUtil;

/**
 * 带返回页面的WebView
 */
public class CommonWebViewActivity extends BaseActivity {

	private BaseWebView webView;
	// 浏览的地址
	private String url;

	@Override
	public void initView() {
		setContentView(R.layout.activity_commonwebview);
		webView = (BaseWebView) findViewById(R.id.bwv_commonwebview_wv);
		// With no intent, url stays null, and loadData treats that like an empty string.
		if (getIntent() != null) {
			url = getIntent().getStringExtra("URL");
		}

	}


	@Override
	public void setupListeners() {
	}

	@Override
	public void onPrepare() {
		
	}


	@Override
	public void loadData() {
		// TextUtils.isEmpty covers both null and zero length, so in either case nothing is loaded.
		if (TextUtils.isEmpty(url)) {
			ToastUtil.showToast(this, getString(R.string.url_null));
		} else {
			setTitleText(getIntent().getStringExtra("title"));
			setRightText(getIntent().getStringExtra("right_text"));
			initWebView();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.addJavascriptInterface(new CommonWebViewJsInterface(this), "");
		webView.setShowLoading(true);
		webView.setWebViewClient(new CommonWebViewClient(this, webView));
		webView.setWebChromeClient(new CommonWebChromeClient(this, webView));
		webView.loadUrl(url);
	}

	@Override
	protected void onViewClick(View v) {
	}

	@Override
	protected void onRelease() {
	}

}
