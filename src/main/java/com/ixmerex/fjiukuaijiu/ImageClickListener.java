/*
 * Selects row 0 of MainActivity's inner list; unlike BackTopClickListener it leaves the back-top
 * and open buttons as they are.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A tap on the title image returns the home list to its first row.
 */
class ImageClickListener implements OnClickListener {
	final MainActivity activity;

	ImageClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.listView.refreshableView.setSelection(0);
	}
}
