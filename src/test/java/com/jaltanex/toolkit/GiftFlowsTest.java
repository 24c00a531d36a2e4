/*
 * Robolectric tests for the start-up version check and the two gift-code claim flows. They run
 * against a local GiftServerProcess that is started before each test and destroyed after it.
 * HttpClientUtil's static serverUrls and serverIndex choose where each request goes. The tests
 * point some entries at the stub and the rest at a closed port, then check that requests move on
 * to the next server. Replies are handled through the main looper, so the tests use waitFor and
 * settle rather than a single idle.
 */
package com.jaltanex.toolkit;

import static com.jaltanex.toolkit.Screens.click;
import static com.jaltanex.toolkit.Screens.home;
import static com.jaltanex.toolkit.Screens.open;
import static com.jaltanex.toolkit.Screens.select;
import static com.jaltanex.toolkit.Screens.settle;
import static com.jaltanex.toolkit.Screens.text;
import static com.jaltanex.toolkit.Screens.toast;
import static com.jaltanex.toolkit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaltanex.data.HttpClientUtil;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start-up version check and the two gift-code flows, against stubs/GiftServer.java. */
@RunWith(RobolectricTestRunner.class)
public class GiftFlowsTest {
	/**
	 * The text a claim screen shows when no server answered.
	 */
	static final String NETWORK_ERROR = "网络异常！请稍后连接。";
	GiftServerProcess server;

	@Before
	public void setUp() throws Exception {
		// With quota 1, a second claim in the same test gets the come-back-tomorrow text.
		server = new GiftServerProcess(1);
		// These counters are static, so they are reset before each test.
		Rnew_1.requestCount = 0;
		Rfriends_1.requestCount = 0;
	}

	@After
	public void tearDown() {
		server.close();
	}

	/** A home screen whose servers, from index `first` on, are the stand-in; the rest are closed ports. */
	MultiScreenActivity homeWithServerFrom(int first) throws Exception {
		// Every entry first becomes a closed port, then entries first through 2 become the stub,
		// so index 0 stays closed when first is 1.
		Screens.useClosedServers();
		for (int i = first; i < 3; i++) {
			HttpClientUtil.serverUrls[i] = server.url;
		}
		// Creating the activity starts the version check against these addresses.
		return Robolectric.setupActivity(MultiScreenActivity.class);
	}

	@Test
	public void startUpCheckFailsOverToTheStandIn() throws Exception {
		homeWithServerFrom(1);
		// Index 0 is refused, so the check moves on and the stub answers one VsControl request.
		// settle lets any trailing reply land before serverIndex is read.
		waitFor(() -> server.requests("VsControl") == 1);
		settle();
		assertEquals(1, HttpClientUtil.serverIndex);
	}

	@Test
	public void startUpCheckStopsAfterThreeServers() throws Exception {
		home();
		// With every server closed, the index runs past the last entry to 3 and stays there.
		waitFor(() -> HttpClientUtil.serverIndex == 3);
		settle();
		assertEquals(3, HttpClientUtil.serverIndex);
	}

	@Test
	public void newPlayerGiftFlow() throws Exception {
		Rnew05 gifts = open(homeWithServerFrom(0), R.id.role05, Rnew05.class);
		// The caption announces 4 gift types, and each spinner position must show a different
		// condition.
		assertTrue(text(gifts, R.id.n_caption).startsWith("共4种礼包"));
		Set<String> conditions = new HashSet<String>();
		for (int i = 0; i < 4; i++) {
			select(gifts, R.id.n_selgift, i);
			conditions.add(text(gifts, R.id.n_condition));
		}
		assertEquals(4, conditions.size());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the claim button only toasts and starts no screen. The network is
		// restored before the real claim.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(gifts, R.id.n_getgift);
		assertEquals("请打开网络连接", toast());
		assertNull(shadowOf(gifts).getNextStartedActivity());
		shadowOf(connectivity).setActiveNetworkInfo(network);

		// Opening the claim screen sends a second VsControl request, after the one from start-up.
		Rnew_1 claim = open(gifts, R.id.n_getgift, Rnew_1.class);
		waitFor(() -> server.requests("VsControl") == 2);
		for (int i = 0; i < 3; i++) {
			click(claim, R.id.n_1next);
		}
		// performClick without idling, so the waiting text set by the click is read before any
		// reply arrives.
		claim.findViewById(R.id.n_1getgift).performClick();
		assertEquals("第一次连接较慢，需20s", text(claim, R.id.n_1serialNumber));
		waitFor(() -> text(claim, R.id.n_1serialNumber).startsWith("NS"));
		// The stub logs each answered request with status 200 and the serial it returned, and the
		// serial on screen must match one of those lines.
		assertTrue(server.log.stream().anyMatch(l -> l.endsWith(" 200 " + text(claim, R.id.n_1serialNumber))));
		// This second claim goes over quota 1.
		click(claim, R.id.n_1getgift);
		waitFor(() -> text(claim, R.id.n_1serialNumber).equals("请明天再来领取。"));

		// n_1next leads to Rnew_2, whose n_2next leads to Rnew_3. The reward text follows the
		// n_3selgift selection.
		Rnew_3 channels = open(open(claim, R.id.n_1next, Rnew_2.class), R.id.n_2next, Rnew_3.class);
		assertEquals("17173", text(channels, R.id.n_reward));
		select(channels, R.id.n_3selgift, 3);
		assertEquals("qq", text(channels, R.id.n_reward));
	}

	@Test
	public void friendsGiftFlow() throws Exception {
		Rfriends06 gifts = open(homeWithServerFrom(0), R.id.role06, Rfriends06.class);
		// Two gift types, with distinct non-empty conditions.
		assertTrue(text(gifts, R.id.f_caption).startsWith("共2种礼包"));
		String first = text(gifts, R.id.f_condition);
		select(gifts, R.id.f_selgift, 1);
		assertTrue(!first.isEmpty() && !first.equals(text(gifts, R.id.f_condition)));

		Rfriends_1 claim = open(gifts, R.id.f_getgift, Rfriends_1.class);
		for (int i = 0; i < 3; i++) {
			click(claim, R.id.f_1next);
		}
		claim.findViewById(R.id.f_1getgift).performClick();
		assertEquals("第一次连接较慢，需20s", text(claim, R.id.f_1serialNumber));
		waitFor(() -> text(claim, R.id.f_1serialNumber).startsWith("OS"));
		click(claim, R.id.f_1getgift);
		waitFor(() -> text(claim, R.id.f_1serialNumber).equals("请明天再来领取。"));
		// Both claims, the served one and the refused one, reach OSNumber.
		assertEquals(2, server.requests("OSNumber"));

		Rfriends_2 reward = open(claim, R.id.f_1next, Rfriends_2.class);
		assertEquals("叶子猪", text(reward, R.id.f_reward));
	}

	@Test
	public void newPlayerClaimFailsOverToTheNextServer() throws Exception {
		Rnew_1 claim = open(open(homeWithServerFrom(1), R.id.role05, Rnew05.class), R.id.n_getgift, Rnew_1.class);
		// Start-up already moved serverIndex on to the stub. Resetting it to 0 makes the claim
		// start at the closed port and fail over.
		HttpClientUtil.serverIndex = 0;
		click(claim, R.id.n_1getgift);
		waitFor(() -> text(claim, R.id.n_1serialNumber).startsWith("NS"));
		assertTrue(HttpClientUtil.serverIndex > 0);
	}

	@Test
	public void friendsClaimFailsOverToTheNextServer() throws Exception {
		Rfriends_1 claim = open(open(homeWithServerFrom(1), R.id.role06, Rfriends06.class), R.id.f_getgift,
				Rfriends_1.class);
		HttpClientUtil.serverIndex = 0;
		click(claim, R.id.f_1getgift);
		waitFor(() -> text(claim, R.id.f_1serialNumber).startsWith("OS"));
		assertTrue(HttpClientUtil.serverIndex > 0);
	}

	@Test
	public void claimsShowTheNetworkErrorWhenEveryServerIsDown() throws Exception {
		// Every server is closed here, so both flows end on the network error text.
		MultiScreenActivity home = home();
		Rnew_1 newPlayer = open(open(home, R.id.role05, Rnew05.class), R.id.n_getgift, Rnew_1.class);
		HttpClientUtil.serverIndex = 0;
		click(newPlayer, R.id.n_1getgift);
		waitFor(() -> text(newPlayer, R.id.n_1serialNumber).equals(NETWORK_ERROR));

		Rfriends_1 friends = open(open(home, R.id.role06, Rfriends06.class), R.id.f_getgift, Rfriends_1.class);
		HttpClientUtil.serverIndex = 0;
		click(friends, R.id.f_1getgift);
		waitFor(() -> text(friends, R.id.f_1serialNumber).equals(NETWORK_ERROR));
	}
}
