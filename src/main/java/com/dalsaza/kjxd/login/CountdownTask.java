/*
 * Timer task that, on each tick, posts a CountdownTick holding itself and its timer onto the
 * activity's UI thread.
 */
package com.dalsaza.kjxd.login;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final SetPasswordActivity activity;
	private final Timer timer;

	CountdownTask(SetPasswordActivity activity, Timer timer) {
		this.activity = activity;
		this.timer = timer;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new CountdownTick(this, timer));
	}

}
