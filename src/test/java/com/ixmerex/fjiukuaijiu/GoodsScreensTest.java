/*
 * Tests the grid screens (ranking, tomorrow, random keyword, the worth-buying pages and similar
 * goods) and the login tab's browser, all against the deals server that Screens.start launches.
 * titles casts every grid position to GoodsItem. gridFromHome opens a grid screen the way a home
 * shortcut button does.
 */
package com.ixmerex.fjiukuaijiu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.ixmerex.fjiukuaijiu.model.GoodsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {

	private static List<String> titles(GridView grid) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			// A GridView has no header rows, so positions map one to one onto the adapter's items.
			titles.add(((GoodsItem) grid.getItemAtPosition(i)).getTitle());
		}
		return titles;
	}

	/** The home list's shortcut button, and the grid screen it starts once its goods are in. */
	private static MainActivity2 gridFromHome(int button) throws Exception {
		MainActivity main = (MainActivity) Screens.start().getCurrentActivity();
		main.findViewById(button).performClick();
		// The home screen only records the intent; opening it here runs the grid screen, and
		// waitFor then awaits its first load.
		MainActivity2 screen = Screens.open(MainActivity2.class, Screens.nextStarted());
		Screens.waitFor(() -> screen.gridView.refreshableView.getCount() > 0);
		return screen;
	}

	@Test
	public void theLoginTabBrowsesItsPageAndTheDrawerShowsTheAddress() throws Exception {
		TabMainActivity tab = Screens.start();
		tab.findViewById(R.id.main_radio).findViewById(R.id.radio_button4).performClick();
		WebViewActivity browser = (WebViewActivity) tab.getCurrentActivity();
		assertEquals("登录", ((TextView) browser.findViewById(R.id.title)).getText().toString());
		// The login tab loads this fixed page, and the drawer has to show the same address.
		String url = "http://login.m.taobao.com/login.htm";
		assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
		((SlidingDrawer) browser.findViewById(R.id.drawer)).open();
		assertEquals(View.VISIBLE, browser.drawerView.getVisibility());
		assertEquals(url, browser.drawerView.getText().toString());
	}

	@Test
	public void theRankingGridShowsTheMostLovedFirstAndATapOpensTheItem() throws Exception {
		MainActivity2 ranking = gridFromHome(R.id.btn6);
		// The count covers the whole ranking, and position 0 must be the most loved item.
		assertEquals(26, ranking.gridView.refreshableView.getCount());
		assertEquals("办公室零食大礼包", titles(ranking.gridView.refreshableView).get(0));
		// Position 1 is the second cell; tapping it opens the browser screen on that item's page.
		ranking.gridView.refreshableView.performItemClick(null, 1, 1);
		Intent page = Screens.nextStarted();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").endsWith("id=8001"));
	}

	@Test
	public void theTomorrowTabShowsTheGoodsNotYetOnSale() throws Exception {
		TabMainActivity tab = Screens.start();
		tab.findViewById(R.id.main_radio).findViewById(R.id.radio_button3).performClick();
		MainActivity2 tomorrow = (MainActivity2) tab.getCurrentActivity();
		Screens.waitFor(() -> tomorrow.gridView.refreshableView.getCount() > 0);
		// Exactly the goods not yet on sale, in the order they are served.
		assertEquals(List.of("蓝牙耳机 入耳式", "雪纺衬衫 宽松", "口红 三支装"), titles(tomorrow.gridView.refreshableView));
	}

	@Test
	public void theRandomGridShowsTheGoodsOfItsKeyword() throws Exception {
		MainActivity2 search = gridFromHome(R.id.btn8);
		// The random button picks its keyword at run time, so the test reads it back from the
		// started screen's intent instead of fixing it.
		String keyword = search.getIntent().getStringExtra("title");
		List<String> titles = titles(search.gridView.refreshableView);
		// The size check matters because the loop below would pass on an empty grid.
		assertTrue(titles.size() >= 2);
		for (String title : titles) {
			assertTrue(title.contains(keyword));
		}
	}

	@Test
	public void backTopOnAGridReturnsToTheTop() throws Exception {
		MainActivity2 ranking = gridFromHome(R.id.btn6);
		OnScrollListener scroll = shadowOf(ranking.gridView.refreshableView).getOnScrollListener();
		// 21 is the smallest first row at which the home list shows the button, and the grid is
		// held to the same row.
		scroll.onScrollStateChanged(Screens.scrolledTo(21), OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(View.VISIBLE, ranking.backTopButton.getVisibility());
		// Position 24 is near the end of the 26 cells, far enough that the first visible cell
		// moves off 0.
		ranking.gridView.refreshableView.setSelection(24);
		Screens.waitFor(() -> ranking.gridView.refreshableView.getFirstVisiblePosition() > 0);
		ranking.backTopButton.performClick();
		// The grid has no header row, so the top is exactly position 0.
		Screens.waitFor(() -> ranking.gridView.refreshableView.getFirstVisiblePosition() == 0);
		assertEquals(View.GONE, ranking.backTopButton.getVisibility());
	}

	@Test
	public void worthBuyingPagesShowTheirCategoryUnderTheHeaderItemAndRefreshOnAPull() throws Exception {
		TabMainActivity tab = Screens.start();
		tab.findViewById(R.id.main_radio).findViewById(R.id.radio_button2).performClick();
		ChaoZhiActivity pages = (ChaoZhiActivity) tab.getCurrentActivity();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) pages.findViewById(R.id.pager);
		// The pager holds 12 category pages.
		assertEquals(12, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		// FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>.
		// Page 3 exists only once the pager has instantiated it after setCurrentItem.
		Screens.waitFor(() -> pages.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3") != null);
		GoodsFragment women = (GoodsFragment) pages.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":3");
		GridView grid = women.gridView.refreshableView;
		Screens.waitFor(() -> grid.getCount() > 0);
		// Category 3 is id "2": its goods up to 19.9, after the online-config header item.
		assertEquals(List.of("", "女士纯棉T恤 短袖", "女款打底袜子 5双", "雪纺衬衫 宽松"), titles(grid));
		// Position 1 is the first goods cell, kept to compare by identity after the pull.
		Object shown = grid.getItemAtPosition(1);
		Screens.pull(women.gridView);
		// Child 0 of the pull view is the pull header, which stays shown during the reload.
		assertEquals(View.VISIBLE, women.gridView.getChildAt(0).getVisibility());
		Screens.waitFor(() -> women.gridView.getChildAt(0).getVisibility() == View.GONE);
		assertNotSame(shown, grid.getItemAtPosition(1));
	}

	@Test
	public void theSimilarScreenShowsThePriceAndTheOtherGoodsOfTheCategory() throws Exception {
		MainActivity main = (MainActivity) Screens.start().getCurrentActivity();
		Screens.waitFor(() -> main.listView.refreshableView.getCount() > 2);
		// Row 2 is the first goods row, and xiangsi is the similar button of its left cell.
		main.listView.refreshableView.getAdapter().getView(2, null, null).findViewById(R.id.xiangsi).performClick();
		XiangSiActivity similar = Screens.open(XiangSiActivity.class, Screens.nextStarted());
		// The price comes from the left cell's item and reaches the similar screen with the
		// intent.
		assertEquals("￥5.9", ((TextView) similar.findViewById(R.id.jiage)).getText().toString());
		Screens.waitFor(() -> similar.gridView.refreshableView.getCount() > 0);
		// The other goods of the same category, without the tapped item itself.
		assertEquals(List.of("手机支架 桌面懒人", "耳机收纳包", "蓝牙耳机 入耳式"), titles(similar.gridView.refreshableView));
	}
}
