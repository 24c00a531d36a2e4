/*
 * Robolectric tests of the home screen. Each of its 15 buttons must start the matching activity,
 * and that activity must build. A short fling must move the paging view one page and keep it there
 * after a relayout. Servers point at a closed port so that start-up reaches no real server.
 */
package com.jaltanex.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the home screen as the launcher would; `mvn test -Dtest=MultiScreenActivityTest` runs the app here. */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenActivityTest {

	@Before
	public void setUp() throws Exception {
		Screens.useClosedServers();
	}

	@Test
	public void everyButtonOpensItsScreen() {
		MultiScreenActivity home = Robolectric.setupActivity(MultiScreenActivity.class);
		// buttons and screens are parallel arrays: button i must start screens[i].
		int[] buttons = { R.id.role01, R.id.role02, R.id.role03, R.id.role04, R.id.role05, R.id.role06,
				R.id.summon01, R.id.summon02, R.id.summon03, R.id.summon04, R.id.summon05, R.id.summon06,
				R.id.other01, R.id.other02, R.id.other03 };
		Class<?>[] screens = { Rexp01.class, Rskill_1.class, Rpractice03.class, Rtask04.class, Rnew05.class,
				Rfriends06.class, Sartifact07.class, Selixir08.class, Scomponent09.class, Smounts10.class,
				Ssummon11.class, Spractice12.class, Osat13.class, Ochamber14.class, Ocontact17.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], started).setup().get();
			assertNotNull(screen.getWindow().getDecorView());
		}
	}

	@Test
	public void flingMovesOnePage() {
		MultiScreenActivity home = Robolectric.setupActivity(MultiScreenActivity.class);
		// The pager is the grandparent of the role01 button.
		MultiViewGroup pager = (MultiViewGroup) home.findViewById(R.id.role01).getParent().getParent();
		Screens.idle();
		int width = pager.getWidth();
		// After layout the pager rests on its second page, one width in.
		assertEquals(width, pager.getScrollX());
		assertEquals(width, pager.getChildAt(1).getMeasuredWidth());
		// A quick, short fling to the left, below the buttons, should reach the next page.
		float y = pager.getHeight() - 5;
		long t = SystemClock.uptimeMillis();
		// The fling moves 40 pixels to the left within 20 ms.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 180, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 160, y, 0));
		// Five seconds of looper time let the scroll finish, and computeScroll then applies its
		// last position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		pager.computeScroll();
		// Two widths in is the third page.
		assertEquals(2 * width, pager.getScrollX());
		// A later layout pass keeps the page the user is on.
		pager.requestLayout();
		Screens.idle();
		assertEquals(2 * width, pager.getScrollX());
	}
}
