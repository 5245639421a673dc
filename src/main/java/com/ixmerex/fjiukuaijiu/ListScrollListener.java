/*
 * Drives the visibility of MainActivity's back-top and open buttons from scroll-state changes
 * alone; onScroll is left empty.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * Shows the back-top and open buttons only once scrolling settles beyond the 20th row. A fling
 * hides them, and a touch drag leaves them as they are.
 */
class ListScrollListener implements OnScrollListener {
	final MainActivity activity;

	ListScrollListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView v, int state) {
		switch (state) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// The buttons appear when the first visible position is 21 or more, so a stop at 20
			// hides them.
			int visibility = v.getFirstVisiblePosition() > 20 ? View.VISIBLE : View.GONE;
			this.activity.backTopButton.setVisibility(visibility);
			this.activity.openButton.setVisibility(visibility);
			break;
		// A fling hides them at once; SCROLL_STATE_TOUCH_SCROLL matches no case.
		case OnScrollListener.SCROLL_STATE_FLING:
			this.activity.backTopButton.setVisibility(View.GONE);
			this.activity.openButton.setVisibility(View.GONE);
			break;
		}
	}

	public void onScroll(AbsListView v, int firstItem, int visibleCount,
			int allCount) {
	}
}
