/*
 * Relies on TabMainActivity.onCreate having assigned the static panel;
 * TabMainActivity.onCategorySelected hides it again.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The category button of the top bar shows the category panel.
 */
class LeftLayoutClickListener implements OnClickListener {
	final MainActivity activity;

	LeftLayoutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		TabMainActivity.categoryPanel.setVisibility(View.VISIBLE);
	}
}
