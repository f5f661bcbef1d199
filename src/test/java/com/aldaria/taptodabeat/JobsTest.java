/*
 * Plays each job of the game through taps and waits, as a player would: the guided first game,
 * powerups, scoring and mics, game over, missions, the spin, settings, credits, resuming and Back.
 * Tests write preferences with store() before start() to skip tutorials or grant coins. Status
 * numbers mark the screens, such as 2 for the title, 10 for play, 26 for the powerups and 104 for
 * the shop.
 */
package com.aldaria.taptodabeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.Permission;
import org.junit.Test;

/** Each job of the game, played through the activity as a player plays it. */
public class JobsTest extends GameTest {
	
	/** Ends the running game: the next wrong tap costs the last mic. */
	void loseLastMic() {
		synchronized (device.holder) {
			view.playerMics = 1;
			hitBeat(false);
		}
	}
	
	@Test
	public void firstPlayRunsTheGuidedGame() {
		start();
		tapMenu(0);
		device.waitFor("the first tutorial message", () -> view.status == 10 && view.showTutorial, 20000);
		assertEquals(1, view.tutorialIndex);
		for (int step = 1; step <= 5; step++) {
			if (step == 3) {
				// At message 3, a tap low on the pad, below the OK button, leaves the tutorial
				// where it is.
				device.tap(400, 450);
				assertEquals("a tap below the OK button", 3, view.tutorialIndex);
			}
			tapTutorialOk();
		}
		// Five OKs bring the index to 6 and hide the messages until five hits bring message 7.
		assertEquals(6, view.tutorialIndex);
		assertFalse(view.showTutorial);
		for (int hit = 0; hit < 5; hit++)
			hitBeat(true);
		assertEquals(7, view.tutorialIndex);
		assertTrue(view.showTutorial);
	}
	
	@Test
	public void powerupTutorialGivesCoinsAndStartsWithLocalChampion() {
		store("tutorial", "yes");
		start();
		tapMenu(0);
		device.waitFor("the powerup tutorial", () -> view.status == 26 && view.showTutorial, 20000);
		assertEquals(17, view.tutorialIndex);
		for (int step = 17; step <= 20; step++)
			tapTutorialOk();
		// The four powerup messages grant 1000 coins; row 0 then spends all of them and starts the
		// game at multiplier 3.
		assertEquals(1000, view.playerCoins);
		assertEquals("yes", stored("poweruptutorial"));
		tapTutorialOk();
		tapRow(0);
		device.tap(720, 70);
		device.waitForStatus(10);
		assertEquals(3, view.multiplier);
		assertEquals(0, view.playerCoins);
	}
	
	@Test
	public void powerupsPickThreeAtMostAndArePaid() {
		store("PlayerCoins", 20000);
		start();
		openPowerups();
		// Only three picks are taken, costing 1000, 2500 and 2000; GO charges the 5500 and starts
		// the game with 4 mics and multiplier 3.
		for (int row = 0; row < 4; row++)
			tapRow(row);
		assertFalse("a fourth powerup is refused", view.selected[3]);
		assertEquals(1000 + 2500 + 2000, view.totalPrice);
		device.tap(720, 70);
		device.waitForStatus(10);
		assertEquals(20000 - 5500, view.playerCoins);
		assertEquals(4, view.playerMics);
		assertEquals(3, view.multiplier);
	}
	
	@Test
	public void powerupsWithTooFewCoinsOfferTheShop() {
		start();
		openPowerups();
		tapRow(3);
		device.tap(720, 70);
		assertEquals("NO FUNDS", view.titleString);
		tapYes();
		device.waitForStatus(104);
	}
	
	@Test
	public void tapsInTimeScoreAndMissesCostMics() {
		start();
		playWithoutPowerups();
		hitBeat(true);
		// A hit in time counts one key and scores 70 at multiplier 1.
		assertEquals(1, view.beatKeyCount);
		assertEquals(70, view.playerScore);
		// The hit runs inside the condition, so each poll adds a hit until the gauge raises the
		// multiplier to 2; a wrong lane then costs a mic and resets the multiplier, and an unhit
		// beat costs another mic.
		device.waitFor("the multiplier to fill", () -> {
			hitBeat(true);
			return view.multiplier == 2;
		}, 30000);
		hitBeat(false);
		assertEquals(2, view.playerMics);
		assertEquals(1, view.multiplier);
		device.waitFor("a missed beat", () -> view.playerMics == 1, 30000);
	}
	
	@Test
	public void lastMicLostWithAFreeMicContinues() {
		// A stored free mic turns the loss of the last mic into a question; Yes keeps the game at
		// status 10 with one mic and marks the free mic used.
		store("freeMic", "true");
		start();
		playWithoutPowerups();
		loseLastMic();
		device.waitFor("the free mic question", () -> view.showConfirm, 20000);
		assertEquals("FREE MIC", view.titleString);
		tapYes();
		assertEquals(10, view.status);
		assertEquals(1, view.playerMics);
		assertTrue(view.micUsed);
	}
	
	@Test
	public void gameOverShowsTheSummaryPaysCoinsAndEndsOnTheMenu() {
		start();
		playWithoutPowerups();
		hitBeat(true);
		hitBeat(true);
		loseLastMic();
		// drawVariableYArray[4] at 400 shows the summary panel at rest; its tap leads to status 4,
		// where one game and 3 coins are recorded, and (750, 440) then opens status 13.
		device.waitFor("the summary", () -> view.status == 12 && view.drawVariableYArray[4] == 400, 30000);
		device.tap(400, 350);
		device.waitForStatus(4);
		assertEquals("1", stored("gamesPlayed"));
		assertEquals(2 + 1, view.playerCoins);
		settle();
		device.tap(750, 440);
		device.waitForStatus(13);
	}
	
	@Test
	public void missionsCompleteAndTheSkillLevelRises() {
		// Slot 1 already holds progress, and 8000 points without powerups earn both the daily
		// challenge bonus and the skill bonus, 1000 and 1500 coins, raising the level to 1.
		store("achievement1", 1);
		start();
		playWithoutPowerups();
		view.playerScore = 8000;
		loseLastMic();
		device.waitFor("the summary", () -> view.status == 12 && view.drawVariableYArray[4] == 400, 30000);
		device.tap(400, 350);
		device.waitFor("the daily challenge bonus", () -> view.showMessage, 30000);
		assertEquals("DAILY CHALLENGE BONUS", view.titleString);
		device.tap(400, 350);
		device.waitFor("the skill bonus", () -> view.showMessage, 60000);
		assertEquals("SKILL BONUS", view.titleString);
		assertEquals("1", stored("achievementLevel"));
		assertEquals("daily reward and skill bonus", 1000 + 1500, view.playerCoins);
	}
	
	@Test
	public void missionUnlocksForCoinsAndNotWithoutThem() {
		start();
		// (60, 420) opens status 24; a mission there costs 1000 coins to unlock and then stores
		// 7000 as slot 0's progress.
		device.tap(60, 420);
		device.waitForStatus(24);
		settle();
		device.tap(200, 140);
		assertEquals("INSUFFICIENT FUNDS", view.titleString);
		tapOk();
		
		store("PlayerCoins", 5000);
		// Adding 0 makes the view take up the balance just stored.
		view.updatePlayerCoins(0);
		device.tap(200, 140);
		tapYes();
		assertEquals(4000, view.playerCoins);
		assertEquals("7000", stored("achievement0"));
	}
	
	@Test
	public void spinIsFreeOnceThenCostsCoins() {
		start();
		device.tap(60, 420);
		device.waitForStatus(24);
		settle();
		// The first spin is free and clears freeSpin at once; a prize is either 500 or a positive
		// multiple of 2000.
		device.tap(450, 440);
		device.waitForStatus(100);
		device.tap(400, 440);
		assertEquals(101, view.status);
		assertEquals("false", stored("freeSpin"));
		device.waitFor("the spin result", () -> view.showMessage, 60000);
		assertEquals("SPIN BONUS", view.titleString);
		int won = view.playerCoins;
		assertTrue(won == 500 || won % 2000 == 0 && won > 0);
		tapOk();
		
		// A paid spin costs 5000: at 4999 the shop is offered, and Back from the shop lands on
		// status 102, where a spin takes all 5000.
		store("PlayerCoins", 4999);
		view.updatePlayerCoins(0);
		device.tap(400, 440);
		assertEquals("INSUFFICIENT FUNDS", view.titleString);
		tapYes();
		device.waitForStatus(104);
		
		store("PlayerCoins", 5000);
		view.updatePlayerCoins(0);
		device.back();
		device.waitForStatus(102);
		device.tap(400, 440);
		assertEquals(0, view.playerCoins);
		assertEquals(101, view.status);
	}
	
	@Test
	public void settingsToggleSoundShowStatisticsAndStartTheTutorial() {
		start();
		tapMenu(2);
		device.waitForStatus(5);
		// Rows 0 and 1 toggle sound and effects, row 2 shows the statistics at status 15, and row
		// 4 restarts the tutorial at message 1.
		tapRow(0);
		assertFalse(view.sound);
		tapRow(1);
		assertFalse(view.effects);
		tapRow(0);
		assertTrue(view.sound);
		tapRow(2);
		device.waitFor("the statistics", () -> view.status == 15 && view.drawVariableYArray[4] == 400, 20000);
		device.tap(400, 350);
		device.waitForStatus(5);
		tapRow(4);
		device.waitFor("the tutorial", () -> view.status == 10 && view.showTutorial, 20000);
		assertEquals(1, view.tutorialIndex);
	}
	
	@Test
	public void creditsOpenAndCloseToTheTitle() {
		start();
		tapMenu(3);
		device.waitFor("the credits", () -> view.status == 22 && view.drawVariableYArray[4] == 400, 20000);
		device.tap(400, 350);
		device.waitForStatus(2);
	}
	
	@Test
	public void leavingDuringAGameAndStartingAgainResumesIt() {
		start();
		playWithoutPowerups();
		hitBeat(true);
		int score = view.playerScore;
		device.controller.pause();
		device.controller.stop();
		
		// A new Device reads the game saved on pause and stop, so play resumes with the score and
		// three mics.
		launch();
		device.waitForStatus(10);
		assertEquals(score, view.playerScore);
		assertEquals(3, view.playerMics);
	}
	
	@Test
	public void backGoesWhereEachScreenSays() {
		start();
		tapMenu(2);
		device.waitForStatus(5);
		settle();
		device.back();
		device.waitForStatus(2);
		settle();
		
		device.tap(650, 50);
		device.waitForStatus(104);
		device.back();
		device.waitForStatus(2);
		settle();
		
		device.tap(60, 420);
		device.waitForStatus(24);
		settle();
		device.back();
		device.waitForStatus(2);
		settle();
		
		// checkExit throws, so an exit reached by Back from the title cannot end the test process;
		// checkPermission allows everything else, and finally puts the old manager back.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
			
			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			device.back();
		} finally {
			System.setSecurityManager(before);
		}
		assertFalse("leaving from the title stops the game", view.getRunning());
		assertEquals("1", stored("status"));
	}
}
