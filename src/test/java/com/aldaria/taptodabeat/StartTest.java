/*
 * Each test launches the game through the device helper and waits on its status fields or stored
 * values: a normal start, a start with the server stopped, and an advert run that needs two
 * launches against a server offering advert id 7.
 */
package com.aldaria.taptodabeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;

/** The start, the daily request and the game's own adverts, against the server stand-in. */
public class StartTest extends GameTest {
	
	@Test
	public void startContactsTheServerAndReachesTheTitle() {
		start();
		device.waitFor("the daily reply", () -> view.connectionStatus == 2, 20000);
		assertEquals("0", stored("currentDay"));
		assertTrue(Long.parseLong(stored("nextDaily")) > System.currentTimeMillis());
		assertEquals("true", stored("freeSpin"));
		settle();
		assertEquals(510, view.drawVariableYArray[0]);
		
		device.tap(60, 420);
		device.waitForStatus(24);
		assertTrue("today's challenge, not INTERNET CONNECTION REQUIRED", view.rewardTimeLeft > 0);
	}
	
	@Test
	public void withTheServerDownTheGameStillStarts() {
		server.stop();
		start();
		device.waitFor("the failed daily request", () -> view.connectionStatus == -1, 20000);
	}
	
	@Test
	public void advertIsCachedShownOpenedAndCounted() throws Exception {
		server.stop();
		// Port 0 lets the system pick a free port, so the game is pointed at the new address
		// before it launches.
		server = new GameServerStandIn(0, "7");
		WebServiceHelper.server = server.address();
		launch();
		device.waitFor("the advert download", () -> stored("advertid0").equals("7") && stored("advert0").length() > 0, 20000);
		
		// The first launch only caches the advert. This second launch shows it, and the tap must
		// open Adverts/7. The game must then send "7 1" to the server in a later daily request.
		launch();
		device.waitForStatus(35);
		assertTrue(view.countdown > 0);
		device.tap(400, 240);
		Intent opened = shadowOf(device.activity).getNextStartedActivity();
		assertNotNull(opened);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(server.address() + "Adverts/7", opened.getDataString());
		device.waitFor("the view reported to the server", () -> server.views.contains("7 1"), 20000);
	}
}
