/*
 * The constructor inflates the error and loading views as children of the WebView itself.
 * BaseWebViewClient shows or hides them as pages start, finish or fail, and reports to the
 * ShowErrorListener. BaseWebChromeClient hides the loading bar at full progress.
 */
package com.dalsaza.kjxd.ui.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalsaza.kjxd.R;

/**
 * A WebView with a loading bar while a page loads and an error view that reloads when tapped.
 * Its clients must extend BaseWebViewClient and BaseWebChromeClient to drive them.
 */
public class BaseWebView extends WebView {

	public interface ShowErrorListener {
		void onShowError(boolean isDone);
	}

	View errorView;
	private final View loadingView;
	/**
	 * False by default, so the loading bar never appears unless setShowLoading(true) was called.
	 */
	private boolean showLoading;
	private ShowErrorListener showErrorListener;

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_web_state, this, true);
		errorView = findViewById(R.id.web_error);
		loadingView = findViewById(R.id.web_loading);
		errorView.setOnClickListener(new WebViewRetryListener(this));
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	/**
	 * Told true when a page fails to load, false when one loads.
	 */
	public void setShowError(ShowErrorListener listener) {
		showErrorListener = listener;
	}

	/**
	 * Inner, not static, so it must be created from an instance, as webView.new
	 * BaseWebViewClient().
	 */
	public class BaseWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loadingView.setVisibility(View.GONE);
			// A page that finishes while the error view shows does not report success, so a failed
			// load is not announced as loaded.
			if (showErrorListener != null && errorView.getVisibility() != View.VISIBLE) {
				showErrorListener.onShowError(false);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			if (showErrorListener != null) {
				showErrorListener.onShowError(true);
			}
		}
	}

	public class BaseWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Also hides the bar at 100, whichever of this or onPageFinished comes first.
			if (newProgress == 100) {
				loadingView.setVisibility(View.GONE);
			}
		}
	}
}
