/*
 * Each run only posts an empty message 0 to MainActivity's handler, since the timer thread must
 * not touch views.
 */
package com.ixmerex.fjiukuaijiu;

import java.util.TimerTask;

/**
 * Runs on the timer's thread and asks the UI thread to show the next banner.
 */
class BannerTask extends TimerTask {
	final MainActivity activity;

	BannerTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.handler.sendEmptyMessage(0);
	}
}
