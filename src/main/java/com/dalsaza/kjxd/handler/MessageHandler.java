/*
 * A plain Handler on the given Looper, so posted Runnables run on that looper's thread.
 */
package com.dalsaza.kjxd.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the messages that AppApplication.sendMessage posts, on the upload thread's looper.
 */
public class MessageHandler extends Handler {

	public MessageHandler(Looper looper) {
		super(looper);
	}
}
