package com.dalsaza.kjxd.ui.frame;

import android.webkit.JavascriptInterface;

/**
 * 
 * JavaScript to Java callback bridge.
 * 
 */
public abstract class JavascriptBridge {

    /**
     * Hook the JavaScript invocation.
     * 
     * @param content
     *            received content from JavaScript process.
     */
	@JavascriptInterface
	public abstract void notifyOnAndroid(String content);
}
