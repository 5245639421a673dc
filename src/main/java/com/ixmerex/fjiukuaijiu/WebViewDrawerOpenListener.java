/*
 * Makes the activity's drawerView visible once its sliding drawer has finished opening.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.widget.SlidingDrawer;

class WebViewDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final WebViewActivity activity;

	WebViewDrawerOpenListener(WebViewActivity activity) {
		this.activity = activity;
	}

	public void onDrawerOpened() {
		this.activity.drawerView.setVisibility(View.VISIBLE);
	}
}
