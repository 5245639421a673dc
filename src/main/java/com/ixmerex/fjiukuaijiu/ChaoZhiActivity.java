/*
 * Fills a ViewPager with one GoodsFragment for each entry of CategoryConfig.categoryIds, titled
 * with the intent's "title" extra.
 */
package com.ixmerex.fjiukuaijiu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixmerex.fjiukuaijiu.util.CategoryConfig;

/**
 * Worth-buying pages: one GoodsFragment a category, side by side in a pager.
 */
public class ChaoZhiActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chaozhi);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		((ViewPager) findViewById(R.id.pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				// Twelve ids give twelve pages; adding an id adds a page.
				return CategoryConfig.categoryIds.length;
			}

			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls getItem only for a page it holds no fragment for; the
				// page index is passed on unchanged.
				return GoodsFragment.newInstance(position);
			}
		});
	}
}
