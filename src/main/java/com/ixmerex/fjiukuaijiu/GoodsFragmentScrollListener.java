/*
 * Sets the fragment's back-to-top button from the scroll state. The button shows when scrolling
 * stops beyond the 20th item, and hides when scrolling stops nearer the top or a fling starts. It
 * is left alone while a finger drags.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class GoodsFragmentScrollListener implements OnScrollListener {
	final GoodsFragment fragment;

	GoodsFragmentScrollListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	public void onScrollStateChanged(AbsListView v, int state) {
		switch (state) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Strictly greater: a first visible position of 21 shows the button, 20 hides it.
			if (v.getFirstVisiblePosition() > 20) {
				this.fragment.backTopButton.setVisibility(View.VISIBLE);
			} else {
				this.fragment.backTopButton.setVisibility(View.GONE);
			}
			System.out.println("停止...");
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			System.out.println("正在滑动...");
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			System.out.println("开始滚动...");
			this.fragment.backTopButton.setVisibility(View.GONE);
			break;
		}
	}

	public void onScroll(AbsListView v, int firstItem, int visibleCount,
			int allCount) {
	}
}
