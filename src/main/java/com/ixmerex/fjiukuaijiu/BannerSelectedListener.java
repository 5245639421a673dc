/*
 * Keeps MainActivity's page indicator in step with the banner gallery by mapping each gallery
 * selection to a banner index.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * Marks the shown banner in the page indicator. The gallery repeats its items, so the position
 * wraps around the banner list; nothing is marked while no banners are loaded.
 */
class BannerSelectedListener implements OnItemSelectedListener {
	final MainActivity activity;

	BannerSelectedListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		int bannerLen = this.activity.banners.size();
		if (bannerLen != 0) {
			// With 3 banners, gallery position 7 marks dot 7 % 3 = 1; the size check above keeps
			// an empty list from a division by zero.
			this.activity.pageIndicator.setCurrentPage(position % bannerLen);
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
