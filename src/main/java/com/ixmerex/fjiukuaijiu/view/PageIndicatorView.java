/*
 * BannerSelectedListener marks the current banner through setCurrentPage; setTotalPage must run
 * first, as it makes the dots.
 */
package com.ixmerex.fjiukuaijiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmerex.fjiukuaijiu.R;

/**
 * A row of dots, one a page; the dot of the current page is selected.
 */
public class PageIndicatorView extends LinearLayout {

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setTotalPage(int total) {
		// Rebuilding from scratch keeps repeated calls from adding dots, and leaves no dot
		// selected.
		removeAllViews();
		for (int i = 0; i < total; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(R.drawable.page_dot);
			dot.setPadding(4, 4, 4, 4);
			addView(dot);
		}
	}

	public void setCurrentPage(int page) {
		for (int i = 0; i < getChildCount(); i++) {
			// A page outside 0 to count - 1 leaves every dot unselected.
			getChildAt(i).setSelected(i == page);
		}
	}
}
