/*
 * The start method waits through Screens.waitFor until the home list holds goods and the banners
 * are in. The recursive print then walks the decor view's tree depth-first, in child order.
 */
package com.ixmerex.fjiukuaijiu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): opens the app from its launcher screen with the deals server, waits for the
 * home screen's first loads and prints each shown view's id and text. The plain test command
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		TabMainActivity tab = Screens.start();
		MainActivity main = (MainActivity) tab.getCurrentActivity();
		// More than two positions means at least one goods row beyond the pull header and the
		// banner at positions 0 and 1.
		Screens.waitFor(() -> main.listView.refreshableView.getCount() > 2 && !main.banners.isEmpty());
		print(tab.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Returning here skips a hidden view's whole subtree, because its children are never
		// visited.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without an id give an empty id instead of a lookup, because getResourceEntryName
		// throws for NO_ID.
		String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		// Containers with neither an id nor text print nothing, but the code below still visits
		// their children.
		if (!id.isEmpty() || !text.isEmpty()) {
			System.out.println(view.getClass().getSimpleName() + " " + id + " " + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
