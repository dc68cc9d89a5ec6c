/*
 * Neither method reads its context argument.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Baidu's push service, which no registry here serves and which needs Baidu's
 * servers: it only logs that the app stopped or resumed push.
 */
public class PushManager {

	public static void stopWork(Context context) {
		Log.d("PushManager", "stop work");
	}

	public static void resumeWork(Context context) {
		Log.d("PushManager", "resume work");
	}
}
