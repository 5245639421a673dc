/*
 * Gives PullToRefreshBase a ListView whose first row carries the pull header, so the header
 * scrolls in and out with the list's content.
 */
package com.ixmerex.fjiukuaijiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * The pull header is the list's first row, position 0, which cannot be selected.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView list = new ListView(context);
		// The holder keeps the row while the header inside it is hidden.
		FrameLayout holder = new FrameLayout(context);
		// headerView is a field of the base class and has to exist before this hook runs, because
		// adding a null child to a ViewGroup throws.
		holder.addView(headerView);
		// With null data and isSelectable false, getItemAtPosition(0) gives null and the row takes
		// no selection, so content rows begin at position 1.
		list.addHeaderView(holder, null, false);
		return list;
	}
}
