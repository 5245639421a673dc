/*
 * Back-top handler for PinPaiXXActivity; it reads the activity's listView and backTopButton
 * fields, which onCreate sets before attaching it.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.view.View.OnClickListener;

class PinPaiXXBackTopListener implements OnClickListener {
	final PinPaiXXActivity activity;

	PinPaiXXBackTopListener(PinPaiXXActivity activity) {
		this.activity = activity;
	}

	/**
	 * Jumps to the first row and hides the button until scrolling settles deep again.
	 */
	public void onClick(View view) {
		this.activity.listView.refreshableView.setSelection(0);
		this.activity.backTopButton.setVisibility(View.GONE);
	}
}
