/*
 * start points HTTP at the deals server and then runs TabMainActivity's full lifecycle. waitFor
 * drives the main looper. nextStarted and open replay the screen starts that Robolectric only
 * records. pull and scrolledTo fake the input that the pull view and scroll listeners receive.
 */
package com.ixmerex.fjiukuaijiu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixmerex.fjiukuaijiu.view.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import deals.DealsServer;

/**
 * Starts the app as its launcher does, with the deals server, and follows it from screen to
 * screen.
 */
class Screens {

	static TabMainActivity start() throws Exception {
		// This has to run before the activity is built, because its screens start loading as they
		// are set up and need the proxy properties.
		DealsServer.start();
		// setup runs create, start, post-create, resume and post-resume; visible attaches the
		// window so the views get laid out.
		return Robolectric.buildActivity(TabMainActivity.class).setup().visible().get();
	}

	/** Runs the UI thread until the condition holds, while background loads finish. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Ten-second wall-clock limit.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Advances the paused main looper's clock by 20 ms, running posted tasks, including
			// results handed over from background threads.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws, so the loop ends here on a timeout.
				fail("timed out");
			}
			// Gives background threads real time to finish their HTTP calls between looper steps.
			Thread.sleep(20);
		}
	}

	/** The screen the app asked for last, as Android would start it. */
	static Intent nextStarted() {
		// Removes the intent it returns, and gives null when no screen has been started since the
		// last call.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A finger pulls the list down from its top and lets go. */
	static void pull(PullToRefreshBase<?> view) {
		// The touch goes down at y 10 and moves to y 400, a 390 px drag downward over 200 ms
		// before release.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** A list scrolled to the given first row, for the screens' scroll listeners. */
	static AbsListView scrolledTo(int firstVisible) {
		// A detached list whose only faked answer is the first visible position.
		return new ListView(RuntimeEnvironment.getApplication()) {
			@Override
			public int getFirstVisiblePosition() {
				return firstVisible;
			}
		};
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().visible().get();
	}
}
