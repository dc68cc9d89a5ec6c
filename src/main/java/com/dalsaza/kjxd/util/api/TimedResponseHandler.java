/*
 * Base class for both request handlers. It keeps the context or the request params given at
 * construction, and in onStart, when the client begins the request, it records the wall-clock
 * time.
 */
package com.dalsaza.kjxd.util.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class TimedResponseHandler extends AsyncHttpResponseHandler {

	private RequestParams params;

	private Context context;
	private long startTime = 0;

	public TimedResponseHandler(Context context) {
		this.context = context;
	}

	public TimedResponseHandler(Context context, RequestParams params) {
		this.params = params;
	}

	@Override
	public void onStart() {
		super.onStart();
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	public RequestParams getParams() {
		return params;
	}
}
