package com.dalsaza.kjxd.util.api;

import android.content.Context;

import com.loopj.android.http.e;
import com.loopj.android.http.j;

public class TimedResponseHandler extends e {

	private j params;

	private Context context;
	private long startTime = 0;

	public TimedResponseHandler(Context context) {
		this.context = context;
	}

	public TimedResponseHandler(Context context, j params) {
		this.params = params;
	}

	@Override
	public void a() {
		super.a();
		startTime = System.currentTimeMillis();
	}

	@Override
	public void b() {
		super.b();
	}

	public j getParams() {
		return params;
	}
}
