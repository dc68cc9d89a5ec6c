/*
 * Mutable record of one HTTP call, kept in public fields: the API and full URL, the request and
 * reply objects and their raw bodies, their times, and a result code and message.
 */
package com.dalsaza.kjxd.bean;

import com.dalsaza.kjxd.bean.requestentity.BaseRequestEntity;
import com.dalsaza.kjxd.bean.responseentity.BaseResponseEntity;

/**
 * One request and its reply, as HttpRequestManager hands them to the callback.
 */
public class HttpContextEntity {

	public static int CODE_TIMEOUT = -1;

	public String apiUrl;
	public String url;
	public long requestTime;
	public long responseTime;
	public BaseRequestEntity requestVo;
	public BaseResponseEntity responseVo;
	public String requestContent;
	public String responseContent;
	public int code;
	public String message;

	/**
	 * Sets only apiUrl; every other field stays null or zero until it is filled in.
	 */
	public HttpContextEntity(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public BaseRequestEntity getRequestVo() {
		return requestVo;
	}

	public BaseResponseEntity getResponseVo() {
		return responseVo;
	}
}
