/*
 * On click, scrolls the fragment's grid to its first item and hides the back-to-top button that
 * was pressed.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.view.View.OnClickListener;

class GoodsFragmentBackTopListener implements OnClickListener {
	final GoodsFragment fragment;
	
	GoodsFragmentBackTopListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		this.fragment.gridView.refreshableView.setSelection(0);
		this.fragment.backTopButton.setVisibility(View.GONE);
	}
}
