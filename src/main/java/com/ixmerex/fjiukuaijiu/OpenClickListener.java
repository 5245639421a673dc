/*
 * Has the same effect as LeftLayoutClickListener, and likewise needs TabMainActivity.onCreate to
 * have assigned the static panel.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The floating open button shows the category panel.
 */
class OpenClickListener implements OnClickListener {
	final MainActivity activity;

	OpenClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		TabMainActivity.categoryPanel.setVisibility(View.VISIBLE);
	}
}
