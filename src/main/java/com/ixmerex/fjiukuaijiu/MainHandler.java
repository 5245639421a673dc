/*
 * Steps MainActivity's focusGallery one item on for every message, whatever its what; bound to the
 * main looper, so it runs on the UI thread wherever it is made.
 */
package com.ixmerex.fjiukuaijiu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Each message from BannerTask moves the banner gallery one item on.
 */
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.focusGallery.setSelection(this.activity.focusGallery.getSelectedItemPosition() + 1);
	}
}
