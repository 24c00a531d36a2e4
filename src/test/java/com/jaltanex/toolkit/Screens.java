/*
 * Static helpers for the screen tests. They point the app's servers at a closed port, start the
 * home screen, and follow buttons to the screens those buttons start. They also type, click, press
 * Enter or select, idling the main looper after each action that posts work. waitFor and settle
 * also sleep in real time between idles, so that replies from request threads get posted before
 * any check.
 */
package com.jaltanex.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaltanex.data.HttpClientUtil;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Test helper: opens screens from the home screen as a user would, and reads them. */
final class Screens {
	private Screens() {
	}

	/** Points every server address at a closed port on this machine. */
	static void useClosedServers() throws Exception {
		// The port is bound and then released, so nothing is listening on it.
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		for (int i = 0; i < HttpClientUtil.serverUrls.length; i++) {
			HttpClientUtil.serverUrls[i] = "http://127.0.0.1:" + port + "/";
		}
		// Requests start again from the first entry.
		HttpClientUtil.serverIndex = 0;
	}

	static MultiScreenActivity home() throws Exception {
		useClosedServers();
		return Robolectric.setupActivity(MultiScreenActivity.class);
	}

	/** Clicks view id on from, checks the screen it starts and creates that screen. */
	static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	/**
	 * Uses setText alone with no idle, because text listeners run inside that call.
	 */
	static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void enter(Activity a, int id) {
		View field = a.findViewById(id);
		// Only the key-down event is sent.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
	}

	static void select(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position, false);
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String toast() {
		// Returns only the most recent toast.
		return ShadowToast.getTextOfLatestToast();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper, where request threads post their replies, until condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Fails after 20 s.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			idle();
		}
	}

	/** Lets replies still on their way arrive and be handled. */
	static void settle() throws InterruptedException {
		// About half a second, in 20 ms steps.
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			idle();
		}
	}
}
