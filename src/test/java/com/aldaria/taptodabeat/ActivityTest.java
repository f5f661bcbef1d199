/*
 * Checks the services the activity provides for the view: Back, pause and resume, purchases,
 * sign-in, leaderboards and sharing. Each test reaches its screen from the title with taps at
 * screen coordinates, then waits on the view's status and dialog flags.
 */
package com.aldaria.taptodabeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What the activity does for the view: Back, the life cycle and the outside services. */
public class ActivityTest extends GameTest {
	
	@Test
	public void backInAGameAsksToQuitAndYesGoesToTheTitle() {
		start();
		playWithoutPowerups();
		// Back during play asks before leaving, and Yes returns to the title, status 2.
		device.back();
		assertTrue(view.showConfirm);
		assertEquals("QUIT TO MENU", view.titleString);
		tapYes();
		device.waitForStatus(2);
	}
	
	@Test
	public void leavingAndComingBackUnfreezesTheGame() {
		start();
		device.controller.pause();
		assertTrue(view.getDeactivated());
		device.controller.resume();
		// Waiting for a later frame time shows that the game thread draws again after resume.
		long frame = view.mLastTime;
		device.waitFor("a new frame", () -> view.mLastTime > frame, 20000);
	}
	
	@Test
	public void shopCreditsCoinsOnlyWhenPaid() {
		start();
		device.tap(650, 50);
		device.waitForStatus(104);
		device.tap(100, 250);
		assertEquals("NOT PURCHASED", view.titleString);
		assertEquals(0, view.playerCoins);
		tapOk();
		
		// The same tap now succeeds and credits the first pack, 15000 coins; stopAll sets paid
		// back to false.
		BillingStandIn.paid = true;
		device.tap(100, 250);
		assertEquals("SUCCESSFULL", view.titleString);
		assertEquals(15000, view.playerCoins);
	}
	
	@Test
	public void signingInRegistersThePlayerAndLogoutClearsIt() {
		start();
		tapMenu(2);
		device.waitForStatus(5);
		tapRow(3);
		device.waitFor("the server's answer", () -> view.showMessage, 20000);
		assertEquals("Profile successfully added", view.messageString);
		assertEquals(SignInStandIn.signIn().getId(), stored("userName"));
		tapOk();
		
		// Once signed in, row 3 offers to log out and clears the stored name; tapped again, it
		// signs in once more, and the server now answers that it knows the player.
		tapRow(3);
		tapYes();
		assertEquals("SUCCESS", view.titleString);
		assertNull(TapToDaBeatActivity.googleUser);
		assertEquals("", stored("userName"));
		tapOk();
		
		tapRow(3);
		device.waitFor("the server's answer", () -> view.showMessage, 20000);
		assertEquals("Log in okay", view.messageString);
	}
	
	void gameOverWithScore(int score) throws Exception {
		start();
		synchronized (device.holder) {
			view.playerScore = score;
			view.setGameoverScreen();
		}
		device.waitForStatus(13);
		settle();
	}
	
	@Test
	public void postedScoreShowsOnTheLeaderboards() throws Exception {
		gameOverWithScore(4321);
		// The tap submits 4321; Yes on the SUBMITTED question shows the leaderboards with the
		// score grouped as 4,321.
		device.tap(250, 200);
		device.waitFor("the confirmation", () -> view.showConfirm, 20000);
		assertEquals("SUBMITTED", view.titleString);
		tapYes();
		device.waitFor("the leaderboard", () -> view.showMessage, 20000);
		assertTrue(view.messageString, view.messageString.contains("4,321"));
	}
	
	@Test
	public void sharingReturnsToGameOverWithAMessage() throws Exception {
		gameOverWithScore(4321);
		device.tap(250, 350);
		device.waitFor("the shared message", () -> view.showMessage, 20000);
		assertEquals(13, view.status);
		assertEquals("SHARED", view.titleString);
		assertFalse(view.showConfirm);
	}
}
