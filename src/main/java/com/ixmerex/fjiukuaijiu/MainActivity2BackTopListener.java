/*
 * On click, scrolls the activity's grid to its first item and hides the back-to-top button that
 * was pressed.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.view.View.OnClickListener;

class MainActivity2BackTopListener implements OnClickListener {
	final MainActivity2 activity;

	MainActivity2BackTopListener(MainActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.gridView.refreshableView.setSelection(0);
		this.activity.backTopButton.setVisibility(View.GONE);
	}
}
