/*
 * Click handler for MainActivity's back-top button: it selects row 0 of the inner list, and
 * ListScrollListener brings both buttons back once a later scroll stops past row 20.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Jumps to the first row and hides the back-top and open buttons until scrolling settles deep
 * again.
 */
class BackTopClickListener implements OnClickListener {
	final MainActivity activity;

	BackTopClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.listView.refreshableView.setSelection(0);
		this.activity.backTopButton.setVisibility(View.GONE);
		this.activity.openButton.setVisibility(View.GONE);
	}
}
