/*
 * Checks TabMainActivity's bottom bar and back key. Each radio button switches the hosted screen,
 * the shared category panel is enabled only on home, and back asks before the process is killed.
 */
package com.ixmerex.fjiukuaijiu;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class TabScreenTest {

	@Test
	public void theBottomBarSwitchesTabsAndOnlyHomeKeepsTheCategoryPanel() throws Exception {
		TabMainActivity tab = Screens.start();
		assertTrue(tab.getCurrentActivity() instanceof MainActivity);
		assertEquals(View.GONE, TabMainActivity.categoryPanel.getVisibility());
		// Home's button comes last, so the loop also checks a return to the first tab.
		int[] buttons = { R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4, R.id.radio_button0 };
		Class<?>[] screens = { PinPaiActivity.class, ChaoZhiActivity.class, MainActivity2.class, WebViewActivity.class, MainActivity.class };
		View bar = tab.findViewById(R.id.main_radio);
		for (int i = 0; i < buttons.length; i++) {
			bar.findViewById(buttons[i]).performClick();
			assertEquals(screens[i], tab.getCurrentActivity().getClass());
			// Only at i == 4, the home button, is the panel enabled.
			assertEquals(i == 4, TabMainActivity.categoryPanel.isEnabled());
		}
	}

	@Test
	public void backAsksBeforeLeavingTheApp() throws Exception {
		TabMainActivity tab = Screens.start();
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button cancels, so the dialog closes and the process lives on.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.waitFor(() -> !dialog.isShowing());
		// ShadowProcess records kill calls instead of ending the JVM.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button confirms leaving, which kills the app's own process.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
	}
}
