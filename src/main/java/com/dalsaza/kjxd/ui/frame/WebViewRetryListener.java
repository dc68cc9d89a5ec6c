/*
 * Handles the retry button: it hides the BaseWebView's error view and reloads the current page.
 */
package com.dalsaza.kjxd.ui.frame;

import android.view.View;

class WebViewRetryListener implements View.OnClickListener {

    final BaseWebView webView;

    WebViewRetryListener(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        webView.errorView.setVisibility(View.GONE);
        webView.reload();
    }
}
