/*
 * Shares countdownSeconds and resendText with SetPasswordActivity and changes them directly on
 * each run.
 */
package com.dalsaza.kjxd.login;

import java.util.Timer;

/**
 * One second of the resend countdown, on the UI thread. At zero it stops the timer, lets the
 * code be sent again and resets the count for the next countdown.
 */
class CountdownTick implements Runnable {
	private final CountdownTask task;
	private final Timer timer;

	CountdownTick(CountdownTask task, Timer timer) {
		this.task = task;
		this.timer = timer;
	}

	@Override
	public void run() {
		SetPasswordActivity activity = task.activity;
		// Decrementing first means a count of 60 shows (59) on the first tick and restores the
		// label on the 60th tick, when 1 becomes 0.
		activity.countdownSeconds--;
		if (activity.countdownSeconds > 0) {
			activity.resendText.setText(activity.resendLabel + "(" + activity.countdownSeconds + ")");
		} else {
			timer.cancel();
			// Resetting here lets the next countdown start at 60 without any setup.
			activity.countdownSeconds = 60;
			activity.resendText.setText(activity.resendLabel);
			activity.resendText.setClickable(true);
		}
	}
}
