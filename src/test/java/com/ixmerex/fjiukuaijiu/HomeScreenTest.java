/*
 * Covers the home tab: its two-per-row goods list, pull refresh with a promo from the online
 * config, refresh while offline, the category panel, the banner gallery and its timer, the
 * shortcut buttons, goods cells and back-to-top. startApp waits until the list has goods and the
 * banners are in. The helpers read list positions through the adapter, where 0 is the pull
 * header's holder and 1 the banner.
 */
package com.ixmerex.fjiukuaijiu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	/**
	 * startApp sets this before each test; main is the home screen hosted inside tab.
	 */
	private TabMainActivity tab;
	private MainActivity main;

	@Before
	public void startApp() throws Exception {
		tab = Screens.start();
		main = (MainActivity) tab.getCurrentActivity();
		Screens.waitFor(() -> rows() > 0 && main.banners.size() > 0);
	}

	private ListAdapter adapter() {
		return main.listView.refreshableView.getAdapter();
	}

	/** Goods rows: the list's positions less the pull header and the banner. */
	private int rows() {
		return adapter().getCount() - 2;
	}

	private View pullHeader() {
		// Position 0 is the FrameLayout holder, and the header is the child in it that gets shown
		// and hidden.
		return ((ViewGroup) adapter().getView(0, null, null)).getChildAt(0);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsAllGoodsTwoARowWithTheLastRightCellHiddenWhenOdd() {
		// 21 goods of the deals data cost at most 9.9.
		assertEquals(11, rows());
		// Position 2 is the first goods row.
		View first = adapter().getView(2, null, main.listView.refreshableView);
		assertEquals("【3.0折】数据线 1米 快充", text(first, R.id.title));
		assertEquals("￥9.9", text(first, R.id.now_price2));
		// (15 + 120) * 38 is 5130, the text the love count must show.
		assertEquals("" + (15 + 120) * 38, text(first, R.id.love_num));
		// Position 12 is the eleventh and last goods row, which holds the 21st item alone.
		View last = adapter().getView(12, null, main.listView.refreshableView);
		// INVISIBLE still takes its space, so the lone left cell keeps its place in the row.
		assertEquals(View.INVISIBLE, last.findViewById(R.id.rl2).getVisibility());
	}

	@Test
	public void pullReloadsWithThePromoFirstAndHidesTheHeader() throws Exception {
		// MobclickAgent.getConfigParams reads these keys from the online_config preferences, so
		// writing them here sets the promo that the next load puts first.
		RuntimeEnvironment.getApplication().getSharedPreferences("online_config", Context.MODE_PRIVATE).edit()
				.putString("num_id", "777").putString("title", "促销").putString("discount", "1.0")
				.putString("now_price", "1.0").putString("old_price", "10.0").commit();
		Screens.pull(main.listView);
		assertEquals(View.VISIBLE, pullHeader().getVisibility());
		Screens.waitFor(() -> pullHeader().getVisibility() == View.GONE);
		View first = adapter().getView(2, null, main.listView.refreshableView);
		// The promo now fills the left cell of the first row, with its discount before the title.
		assertEquals("【1.0折】促销", text(first, R.id.title));
		assertEquals("646", text(first, R.id.love_num));
		// The former first item moves to the right cell, so every later item shifts by one cell.
		assertEquals("【3.0折】数据线 1米 快充", text(first, R.id.title2));
	}

	@Test
	public void offlineARefreshKeepsTheList() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the refresh must load nothing.
		shadowOf(manager).setActiveNetworkInfo(null);
		// Kept to check by identity that the list was not replaced.
		Object before = adapter().getItem(2);
		Screens.pull(main.listView);
		// The loading bar going away marks the refresh as finished.
		Screens.waitFor(() -> main.findViewById(R.id.loading_bar).getVisibility() == View.GONE);
		assertEquals(View.GONE, pullHeader().getVisibility());
		assertEquals(11, rows());
		assertSame(before, adapter().getItem(2));
	}

	@Test
	public void aCategoryReloadsItsGoodsChangesTheIconAndHidesThePanel() throws Exception {
		// ll_left opens the category panel, a static field of TabMainActivity that all tabs share.
		main.findViewById(R.id.ll_left).performClick();
		assertEquals(View.VISIBLE, TabMainActivity.categoryPanel.getVisibility());
		TabMainActivity.categoryPanel.findViewById(R.id.radio_button8).performClick();
		assertEquals(View.GONE, TabMainActivity.categoryPanel.getVisibility());
		// That category has a single goods item, so there is one row in all.
		Screens.waitFor(() -> rows() == 1);
		View row = adapter().getView(2, null, main.listView.refreshableView);
		assertEquals("【2.0折】补水面膜 10片", text(row, R.id.title));
		// The left icon must change to the chosen category's drawable, and Robolectric records
		// which resource built it.
		assertEquals(R.drawable.beauty_home_btn,
				shadowOf(((ImageView) main.findViewById(R.id.image_left)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theBannerLeavesOutEntriesWithoutImageAndAdvancesOnTheTimer() throws Exception {
		assertEquals(3, main.banners.size());
		assertEquals(3, main.pageIndicator.getChildCount());
		int shown = main.focusGallery.getSelectedItemPosition();
		// Runs one timer tick by hand instead of waiting for the schedule.
		new BannerTask(main).run();
		Screens.waitFor(() -> main.focusGallery.getSelectedItemPosition() > shown);
		int now = main.focusGallery.getSelectedItemPosition();
		// Gallery positions keep growing past the banner count, so the dot is the position modulo
		// 3; for example, position 4 selects dot 1.
		Screens.waitFor(() -> main.pageIndicator.getChildAt(now % 3).isSelected());
		main.focusGallery.performItemClick(null, now, now);
		Intent page = Screens.nextStarted();
		// The same modulo maps the gallery position to its banner.
		assertEquals(main.banners.get(now % 3).getUrl(), page.getStringExtra("url"));
		// Once the screen is destroyed, its timer, which fires every 5 s, moves no banner.
		tab.getLocalActivityManager().dispatchDestroy(true);
		// Clears whatever was queued before the destroy, so only a tick fired after it could leave
		// message 0 in the handler.
		main.handler.removeMessages(0);
		// Just over one 5 s period, so a timer still running would have posted again.
		Thread.sleep(5200);
		assertFalse(main.handler.hasMessages(0));
	}

	@Test
	public void shortcutButtonsStartTheirScreensWithTransition() {
		int[] buttons = { R.id.btn1, R.id.btn5, R.id.btn7 };
		Class<?>[] screens = { WebViewActivity.class, ChaoZhiActivity.class, MainActivity2.class };
		String[] titles = { "限时购", "值得买", "明日抢" };
		// Each click's intent is popped before the next click, so the intents cannot be mixed up.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent intent = Screens.nextStarted();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(titles[i], intent.getStringExtra("title"));
		}
		// The transition is read from the tab, the screen that hosts main.
		assertEquals(R.anim.push_left_in, shadowOf((android.app.Activity) tab).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.push_left_out, shadowOf((android.app.Activity) tab).getPendingTransitionExitAnimationResourceId());
		// 随机 searches a keyword of the suiji array and shows it as the title.
		main.findViewById(R.id.btn8).performClick();
		Intent search = Screens.nextStarted();
		String keyword = search.getStringExtra("title");
		assertTrue(java.util.Arrays.asList(main.getResources().getStringArray(R.array.suiji)).contains(keyword));
		// The keyword is percent-encoded in the search address, so it is encoded the same way
		// before comparing.
		assertTrue(search.getStringExtra("url").contains("keyword=" + android.net.Uri.encode(keyword)));
	}

	@Test
	public void aGoodsCellOpensItsPageAndItsSimilarButtonTheSimilarGoods() {
		View row = adapter().getView(2, null, main.listView.refreshableView);
		// rl is the left cell, whose item has id 1001.
		row.findViewById(R.id.rl).performClick();
		Intent page = Screens.nextStarted();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").endsWith("id=1001"));
		// xiangsi2 is the right cell's similar button, and that cell's price 9.9 travels as jiage.
		row.findViewById(R.id.xiangsi2).performClick();
		Intent similar = Screens.nextStarted();
		assertEquals(XiangSiActivity.class.getName(), similar.getComponent().getClassName());
		assertEquals("9.9", similar.getStringExtra("jiage"));
	}

	@Test
	public void backTopShowsPastRowTwentyAndReturnsToTheTop() throws Exception {
		OnScrollListener scroll = shadowOf(main.listView.refreshableView).getOnScrollListener();
		// At row 20 the button stays hidden; 21 is the first row that shows it.
		scroll.onScrollStateChanged(Screens.scrolledTo(20), OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(View.GONE, main.backTopButton.getVisibility());
		scroll.onScrollStateChanged(Screens.scrolledTo(21), OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(View.VISIBLE, main.backTopButton.getVisibility());
		// The open button shows together with back-to-top.
		assertEquals(View.VISIBLE, main.openButton.getVisibility());
		main.openButton.performClick();
		assertEquals(View.VISIBLE, TabMainActivity.categoryPanel.getVisibility());
		// Row 5 is a goods row well below the banner.
		main.listView.refreshableView.setSelection(5);
		Screens.waitFor(() -> main.listView.refreshableView.getFirstVisiblePosition() == 5);
		main.backTopButton.performClick();
		// The banner comes first: the pull header above it cannot be selected.
		Screens.waitFor(() -> main.listView.refreshableView.getFirstVisiblePosition() <= 1);
		// Back at the top, both buttons are hidden again.
		assertEquals(View.GONE, main.backTopButton.getVisibility());
		assertEquals(View.GONE, main.openButton.getVisibility());
	}
}
