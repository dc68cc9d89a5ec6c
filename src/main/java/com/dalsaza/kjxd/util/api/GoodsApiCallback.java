/*
 * Receives the stages of one request: begin before the post is sent, then success or failed,
 * usually followed by complete. A cancelled request gets only cancel.
 */
package com.dalsaza.kjxd.util.api;

import com.dalsaza.kjxd.bean.HttpContextEntity;

/**
 * 网络数据回调接口
 *
 * 
 */
public interface GoodsApiCallback {

	void onHttpRequestBegin(String url);

	void onHttpRequestSuccess(String url, HttpContextEntity entity);

	/**
	 * 请求完成 （无论成功还是失败）
	 *
	 * @param success
	 * @param url
	 * @param entity
	 */
	void onHttpRequestComplete(boolean success, String url, HttpContextEntity entity);

	void onHttpRequestFailed(String url, HttpContextEntity entity);

	void onHttpRequestCancel(String url, HttpContextEntity entity);

}
