/*
 * Gives PullToRefreshBase the GridView it wraps, built in the createRefreshableView hook that the
 * base class calls.
 */
package com.ixmerex.fjiukuaijiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A two-column grid; the pull header stands above it.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context) {
		GridView grid = new GridView(context);
		// The column count is fixed at two, so cells fill left then right, row by row, whatever
		// the screen width.
		grid.setNumColumns(2);
		return grid;
	}
}
