/*
 * Supplies empty begin, complete and cancel handlers, so a subclass only implements
 * onHttpRequestSuccess and onHttpRequestFailed.
 */
package com.dalsaza.kjxd.util.api;

import com.dalsaza.kjxd.bean.HttpContextEntity;

/**
 * 简单的请求回调接口
 *
 * 
 */
public abstract class SimpleHttpRequestCallback implements GoodsApiCallback {

	@Override
	public void onHttpRequestBegin(String url) {

	}

	@Override
	public void onHttpRequestComplete(boolean success, String url, HttpContextEntity entity) {

	}

	@Override
	public void onHttpRequestCancel(String url, HttpContextEntity entity) {
	}
}
