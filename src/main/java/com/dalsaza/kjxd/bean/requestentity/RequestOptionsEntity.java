/*
 * By default all three toasts are on, the timeout field is 0 and caching is off; set fields before
 * the request is made.
 */
package com.dalsaza.kjxd.bean.requestentity;

/**
 * How HttpRequestManager handles one request: which failures it toasts, the timeout in ms
 * (0 for 20 s) and whether replies go through the cache.
 */
public class RequestOptionsEntity {

	public boolean noNetToast = true;
	public boolean timeOutToast = true;
	public boolean errorToast = true;
	public int timeOut;
	/**
	 * Only this option sits behind a getter and setter; the others are public fields.
	 */
	private boolean cacheQuestOption;

	public boolean isCacheQuestOption() {
		return cacheQuestOption;
	}

	public void setCacheQuestOption(boolean cacheQuestOption) {
		this.cacheQuestOption = cacheQuestOption;
	}
}
