/*
 * Drives the brand tab against the deals server: the brand list, a brand's goods screen, pull to
 * refresh and the back-to-top button. Each test begins with openTheBrandTab, which fills brands.
 * Robolectric only records startActivity calls, so openBrand taps a brand row and then builds the
 * started screen itself.
 */
package com.ixmerex.fjiukuaijiu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.fjiukuaijiu.model.BrandItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandScreensTest {
	private PinPaiActivity brands;

	@Before
	public void openTheBrandTab() throws Exception {
		TabMainActivity tab = Screens.start();
		// The click switches the TabHost's current activity, which getCurrentActivity then
		// returns.
		tab.findViewById(R.id.main_radio).findViewById(R.id.radio_button1).performClick();
		brands = (PinPaiActivity) tab.getCurrentActivity();
		// Positions 0 and 1 are the pull header and the title strip.
		Screens.waitFor(() -> brands.listView.refreshableView.getCount() > 2);
	}

	private PinPaiXXActivity openBrand(int position) throws Exception {
		// The position doubles as the id. With a null view, the click reaches the list's item
		// listener without needing a row on screen.
		brands.listView.refreshableView.performItemClick(null, position, position);
		// nextStarted pops the recorded intent, so each started screen can be read only once.
		PinPaiXXActivity brand = Screens.open(PinPaiXXActivity.class, Screens.nextStarted());
		// Same bound as the brand list, because the goods screen also has its pull header and a
		// non-goods text row ahead of the goods.
		Screens.waitFor(() -> brand.listView.refreshableView.getCount() > 2);
		return brand;
	}

	@Test
	public void aBrandOpensItsGoodsUnderItsTextAndAGoodsRowItsPage() throws Exception {
		ListView list = brands.listView.refreshableView;
		// The five positions are the pull header, the title strip and three brands at positions 2
		// to 4.
		assertEquals(5, list.getCount());
		assertEquals("美肌", ((BrandItem) list.getItemAtPosition(3)).getTitle());
		// Position 1 is the title strip, so a tap on it must start nothing.
		list.performItemClick(null, 1, 1);
		assertNull(Screens.nextStarted());
		// Position 2 is the first brand, whose name the goods screen shows as its title.
		PinPaiXXActivity brand = openBrand(2);
		assertEquals("棉语", ((TextView) brand.findViewById(R.id.title)).getText().toString());
		ListView goods = brand.listView.refreshableView;
		// Row 1 holds the brand's description and is built straight from the adapter with no
		// recycled view.
		View header = goods.getAdapter().getView(1, null, goods);
		assertEquals("纯棉T恤与袜子，9块9起", ((TextView) header.findViewById(R.id.content)).getText().toString());
		// Five again: the pull header, the text row and three goods at positions 2 to 4.
		assertEquals(5, goods.getCount());
		goods.performItemClick(null, 1, 1);
		assertNull(Screens.nextStarted());
		goods.performItemClick(null, 3, 3);
		Intent page = Screens.nextStarted();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		// The page address ends with the item id and its price, both passed as query parameters.
		assertTrue(page.getStringExtra("url").endsWith("id=2002&pxj_price=6.9"));
	}

	@Test
	public void aPullReloadsTheBrands() throws Exception {
		// Kept so the test can check by identity that the pull replaced the rows with new objects,
		// even if their content is the same.
		Object shown = brands.listView.refreshableView.getItemAtPosition(2);
		Screens.pull(brands.listView);
		// Position 0 is the FrameLayout holder added by PullToRefreshListView, and the pull header
		// is its only child.
		View pullHeader = ((ViewGroup) brands.listView.refreshableView.getAdapter().getView(0, null, null)).getChildAt(0);
		assertEquals(View.VISIBLE, pullHeader.getVisibility());
		// The header is hidden only when the reload is done, so this wait ends after the new data
		// is in.
		Screens.waitFor(() -> pullHeader.getVisibility() == View.GONE);
		assertNotSame(shown, brands.listView.refreshableView.getItemAtPosition(2));
	}

	@Test
	public void backTopOnTheBrandGoodsReturnsToTheTop() throws Exception {
		PinPaiXXActivity brand = openBrand(2);
		// Robolectric keeps the listener the screen registered, so the test can feed it a scroll
		// state without real scrolling.
		OnScrollListener scroll = shadowOf(brand.listView.refreshableView).getOnScrollListener();
		// Row 31 is well past the row at which the screen shows its back-to-top button.
		scroll.onScrollStateChanged(Screens.scrolledTo(31), OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(View.VISIBLE, brand.backTopButton.getVisibility());
		brand.listView.refreshableView.setSelection(3);
		// setSelection takes effect on a later layout pass, hence the wait.
		Screens.waitFor(() -> brand.listView.refreshableView.getFirstVisiblePosition() > 1);
		brand.backTopButton.performClick();
		// Position 0 is the pull header and cannot be selected, so the top settles at 0 or 1.
		Screens.waitFor(() -> brand.listView.refreshableView.getFirstVisiblePosition() <= 1);
		assertEquals(View.GONE, brand.backTopButton.getVisibility());
	}
}
