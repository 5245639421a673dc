/*
 * Opens the banner behind a clicked gallery cell of MainActivity in WebViewActivity, passing its
 * URL and title.
 */
package com.ixmerex.fjiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixmerex.fjiukuaijiu.model.BannerItem;
import com.ixmerex.fjiukuaijiu.util.AnimUtil;

class MainItemClickListener implements OnItemClickListener {
	final MainActivity activity;

	MainItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int bannerLen = activity.banners.size();
		// With no banners the click does nothing, which also keeps the modulo below from dividing
		// by zero.
		if (bannerLen != 0) {
			// the banner gallery repeats its items, so the id wraps around the list
			BannerItem banner = activity.banners.get((int) id % bannerLen);

			Intent webViewIntent = new Intent();
			webViewIntent.putExtra("url", banner.getUrl());
			webViewIntent.putExtra("title", banner.getTitle());
			webViewIntent.putExtra("type", 1);
			webViewIntent.setClass(activity, WebViewActivity.class);
			AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
			activity.startActivity(webViewIntent);
		}
	}
}
