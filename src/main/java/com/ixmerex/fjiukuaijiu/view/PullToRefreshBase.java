/*
 * Wraps a list in a vertical layout and watches touches for a downward pull that starts at the
 * list's top. Subclasses supply the list and may keep headerView among its rows instead of above
 * it. Events are only inspected on their way through, so the list still scrolls and clicks; every
 * onRefresh must be answered with onRefreshComplete, or the header stays shown.
 */
package com.ixmerex.fjiukuaijiu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixmerex.fjiukuaijiu.R;

/**
 * A list that reloads when it is pulled down from its top: a pull past the threshold shows the
 * loading header and calls the listener's onRefresh, and onRefreshComplete hides the header.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	public interface OnRefreshListener<V extends AbsListView> {
		void onRefresh(PullToRefreshBase<V> refreshView);

		void onLoadMore(PullToRefreshBase<V> refreshView);
	}

	public T refreshableView;

	final TextView headerView;

	private OnRefreshListener<T> refreshListener;

	/** Where a pull that began at the list's top went down, or -1. */
	private float downY = -1;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerView = new TextView(context);
		headerView.setText(R.string.loading);
		headerView.setGravity(Gravity.CENTER);
		headerView.setVisibility(GONE);
		// Runs inside this constructor, after headerView exists but before any subclass field is
		// initialised, so createRefreshableView must not rely on such fields.
		refreshableView = createRefreshableView(context);
		// A subclass that added the header to its own list has given it a parent, so it is not
		// added here.
		if (headerView.getParent() == null) {
			addView(headerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * Makes the list; a list that keeps the header among its own rows adds headerView to itself.
	 */
	protected abstract T createRefreshableView(Context context);

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A gesture begun away from the top is never a pull, even if the list reaches the top
			// during it.
			downY = isAtTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// 60 density-independent pixels: at density 2 the finger must end more than 120 px
			// below where it went down.
			float threshold = 60 * getResources().getDisplayMetrics().density;
			if (downY >= 0 && event.getY() - downY > threshold && refreshListener != null) {
				headerView.setVisibility(VISIBLE);
				refreshListener.onRefresh(this);
			}
			// Only the down and up positions count; a cancelled gesture leaves downY until the
			// next down resets it.
			downY = -1;
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	private boolean isAtTop() {
		// A header kept among the list's rows has no height while hidden, so the row below it may
		// come first and still stand at the top.
		int topPosition = headerView.getParent() == this ? 0 : 1;
		// An empty list has no child and counts as at its top.
		View first = refreshableView.getChildAt(0);
		return first == null
				|| (refreshableView.getFirstVisiblePosition() <= topPosition && first.getTop() >= 0);
	}

	public void onRefreshComplete() {
		headerView.setVisibility(GONE);
	}

	public void setLoadingDrawable(Drawable drawable) {
		headerView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		refreshableView.setOnScrollListener(listener);
	}
}
