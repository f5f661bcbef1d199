/*
 * Checks the rules behind the jobs by calling the view's methods directly, with the game thread
 * stopped so that only the test changes its fields. Each test sets fields or stored preferences to
 * known values, calls one rule and asserts what follows.
 */
package com.aldaria.taptodabeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.SoundPool;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The rules that the jobs rest on, run on the started game with its thread stopped. */
public class RulesTest extends GameTest {
	
	void startStill() {
		start();
		// The 200 ms sleep lets a frame already under way finish before fields are set;
		// resetSelected clears the powerup picks.
		device.stop();
		Device.sleep(200);
		view.resetSelected();
	}
	
	@Test
	public void scoringAndTheMultiplier() throws Exception {
		startStill();
		view.startGame(false);
		view.multiplier = 2;
		view.skillLevel = 3;
		view.multiplierFill = 350;
		view.beatKeyCount = 9;
		// A 60-point hit at multiplier 2 scores 120 and fills the gauge from 350 to 410; with nine
		// keys before it, it is the tenth, which sets gapMin to 325 and gameSpeed to 310.
		view.processScore(60, new BeatKey(565, BeatKey.RED, true));
		assertEquals(120, view.playerScore);
		assertEquals(6, view.skillBonus);
		assertEquals(410, view.multiplierFill);
		assertEquals(1, view.redBeats);
		assertEquals("every tenth key tightens the pace", 325, view.gapMin);
		assertEquals(310, view.gameSpeed);
		view.processScore(60, new BeatKey(565, BeatKey.GREEN, true));
		assertEquals("a full gauge takes no more", 410, view.multiplierFill);
		assertEquals(1, view.greenBeats);
		
		view.multiplierFillDisplay = 400;
		// With the shown fill at 400, the multiplier rises to 3 and the 10 over 400 is kept; at
		// multiplier 4 the gauge stays at 400.
		view.updateMultiplier();
		assertEquals(3, view.multiplier);
		assertEquals("the overshoot carries over", 10, view.multiplierFill);
		assertEquals(1, view.multiplierFillDisplay);
		view.multiplierFill = 400;
		view.multiplierFillDisplay = 400;
		view.updateMultiplier();
		assertEquals(4, view.multiplier);
		assertEquals("held full at the top", 400, view.multiplierFill);
		
		// The first miss costs a mic and sets both multiplier and gauge to 1; the second, with
		// multiplierPenalty 1, costs a mic and one level; at tutorial step 6 a miss costs no mic
		// and goes back to step 4; losing the last mic gives status 3.
		view.penalizePlayer();
		assertEquals(1, view.multiplier);
		assertEquals(2, view.playerMics);
		assertEquals(1, view.multiplierFill);
		view.multiplier = 3;
		view.multiplierPenalty = 1;
		view.penalizePlayer();
		assertEquals("crowd control drops one level", 2, view.multiplier);
		view.tutorialIndex = 6;
		view.penalizePlayer();
		assertEquals("the tutorial costs no mic", 1, view.playerMics);
		assertEquals(4, view.tutorialIndex);
		view.tutorialIndex = 0;
		view.penalizePlayer();
		assertEquals("out of mics", 3, view.status);
	}
	
	@Test
	public void beatKeysAreTrimmedAndRefilledInOrder() throws Exception {
		startStill();
		view.startGame(false);
		view.beatKeys = new ArrayList<BeatKey>();
		view.beatKeys.add(new BeatKey(100, BeatKey.BLUE, false));
		view.beatKeys.add(new BeatKey(700, BeatKey.RED, true));
		view.beatKeys.add(new BeatKey(810, BeatKey.RED, true));
		// Only the unprocessed key at 100 stays, as the last element; nine new keys go before it,
		// each gapMin to gapMax left of the next, so x rises towards the key that hitBeat takes as
		// next.
		view.adjustBeatKeys();
		assertEquals(10, view.beatKeys.size());
		assertEquals(100, view.beatKeys.get(9).x);
		for (int i = 0; i < 9; i++) {
			int gap = view.beatKeys.get(i + 1).x - view.beatKeys.get(i).x;
			assertTrue("gap " + gap, gap >= view.gapMin && gap < view.gapMax);
			assertFalse(view.beatKeys.get(i).processed);
		}
	}
	
	@Test
	public void coinsStatisticsAndNumbers() throws Exception {
		startStill();
		view.updatePlayerCoins(500);
		view.updatePlayerCoins(-200);
		assertEquals(300, view.playerCoins);
		assertEquals("300", stored("PlayerCoins"));
		assertEquals(500, Achievements.getCoinsEarned());
		assertEquals(200, Achievements.getTotalCoinsSpent());
		
		assertEquals("1,234,567", view.numberString(1234567));
		assertEquals("1,000", view.numberString(1000));
		assertEquals("999", view.numberString(999));
		assertEquals("0", view.numberString(0));
		
		view.startGame(false);
		view.beatKeyCount = 40;
		view.accuracyPoints = 2100;
		view.playerScore = 3000;
		view.skillBonus = 200;
		// The 40 keys with 2100 accuracy points pay 55 coins; the best score adds the skill bonus,
		// 3000 + 200 = 3200; and the first counted game also stores the tutorial as done.
		view.updateStatistics();
		assertEquals("40 keys and a 55 coin bonus", 300 + 55, view.playerCoins);
		assertEquals(3200, Achievements.getHighestScore());
		assertEquals(1, Achievements.getGamesPlayed());
		assertEquals("yes", stored("tutorial"));
		
		view.beatKeyCount = 0;
		view.playerScore = 100;
		view.skillBonus = 0;
		view.highestScore = 3200;
		// A score of 100, below the best of 3200, leaves the best unchanged, but the game still
		// counts.
		view.updateStatistics();
		assertEquals("no keys, no bonus", 355, view.playerCoins);
		assertEquals(3200, Achievements.getHighestScore());
		assertEquals(2, Achievements.getGamesPlayed());
	}
	
	@Test
	public void dailyChallengeNeedsItsGamesAndTheServer() throws Exception {
		startStill();
		view.startGame(false);
		view.currentDay = 1;
		view.playerScore = 7000;
		server.stop();
		view.connectionStatus = -1;
		// With the server down and connectionStatus at -1, nothing is counted and another
		// connection is tried; waiting for -1 again lets that try fail before the next step.
		view.checkDailyRewards();
		assertEquals("no progress without the server", 0, Achievements.getRewardGamesPlayed());
		device.waitFor("the failed retry", () -> view.connectionStatus == -1, 20000);
		
		view.connectionStatus = 2;
		// Once connected, day 1 needs two games of at least 7000: the first counts, 6999 does not,
		// and the second completes the challenge with status 29.
		view.checkDailyRewards();
		assertEquals(1, Achievements.getRewardGamesPlayed());
		assertNotEquals(29, view.status);
		view.playerScore = 6999;
		view.checkDailyRewards();
		assertEquals("the score is too low", 1, Achievements.getRewardGamesPlayed());
		view.playerScore = 7000;
		view.checkDailyRewards();
		assertEquals(29, view.status);
		assertEquals("true", stored("dailyCompleted"));
	}
	
	@Test
	public void missionsProgressCompleteAndLevelUp() throws Exception {
		startStill();
		view.startGame(false);
		store("achievementLevel", 4);
		view.playerScore = 90000;
		view.powerupsUsed[2] = true;
		view.lastIndex = 0;
		// At level 4, 90000 points with powerup 2 used leave slot 1, the no-powerup score mission,
		// at 0; without the powerup, slot 1 stores 80000, which counts as done, and status 30
		// follows.
		view.checkAchievements(true);
		assertEquals("a powerup spoils the no-powerup mission", "0", stored("achievement1"));
		view.powerupsUsed[2] = false;
		view.lastIndex = 0;
		view.checkAchievements(true);
		assertEquals(30, view.status);
		assertEquals("80000", stored("achievement1"));
		assertTrue(new Achievements(1, "", 80000, Achievements.SCORE_NO_POWERUP).isCompleted());
		
		store("achievement0", 1);
		store("achievement2", 1);
		view.lastIndex = 0;
		// Slots 0 and 2 holding 1 count as done here, so all three are done: the level rises from
		// 4 to 5 with status 32, and slot 1 is reset.
		view.checkAchievements(true);
		assertEquals("all three done: level up", 32, view.status);
		assertEquals(5, Achievements.getAchievementLevel());
		assertEquals("the next group starts from zero", "0", stored("achievement1"));
		
		view.previousCompleteStatus = 24;
		view.checkAchievements(false);
		assertEquals("a group still open returns to the missions", 24, view.status);
		
		store("achievementLevel", 14);
		for (int slot = 0; slot < 3; slot++)
			store("achievement" + slot, 1000000);
		// At level 14, every slot at 1000000 completes the last group and reaches level 15; that
		// level has no missions, so the next check goes to status 4.
		view.checkAchievements(false);
		assertEquals("the last group leads to the last level", 32, view.status);
		assertEquals(15, Achievements.getAchievementLevel());
		view.lastIndex = 0;
		view.checkAchievements(true);
		assertEquals("the last level has no missions left: on to game over", 4, view.status);
	}
	
	@Test
	public void hintsCycleWithoutRepeats() {
		startStill();
		Set<String> seen = new HashSet<String>();
		String last = "";
		for (int i = 0; i < 32; i++) {
			String hint = Achievements.NextHint().hint;
			assertNotEquals(last, hint);
			seen.add(hint);
			last = hint;
		}
		assertEquals(16, seen.size());
	}
	
	@Test
	public void savedGameLoadsBack() throws Exception {
		startStill();
		view.startGame(false);
		view.playerScore = 1234;
		view.multiplier = 3;
		view.playerMics = 2;
		view.powerupsUsed[4] = true;
		// A processed flag on the last key checks that flags are saved, not only positions;
		// saveVariables writes through view.editor, and startGame before loading resets the fields
		// so each assert sees a loaded value.
		view.beatKeys.get(9).processed = true;
		int lastX = view.beatKeys.get(9).x;
		view.editor = TapToDaBeatView.settings.edit();
		view.saveVariables();
		view.editor.commit();
		
		view.startGame(false);
		view.loadVariables();
		assertEquals(1234, view.playerScore);
		assertEquals(3, view.multiplier);
		assertEquals(2, view.playerMics);
		assertTrue(view.powerupsUsed[4]);
		assertEquals(10, view.beatKeys.size());
		assertEquals(lastX, view.beatKeys.get(9).x);
		assertTrue(view.beatKeys.get(9).processed);
	}
	
	@Test
	public void emoticonsCountAsOneCharacter() {
		startStill();
		LanderAlpha text = view.landerAlpha;
		// Both ':)' and '<3' count as one character each, so 'hi:)' has length 3 and 'a<3<3b' has
		// length 4; backspace removes a whole emoticon or a single letter.
		assertEquals(3, text.length("hi:)"));
		assertEquals(4, text.length("a<3<3b"));
		assertEquals("hi", text.backspace("hi:)"));
		assertEquals("ab", text.backspace("abc"));
		assertEquals("", text.backspace(""));
		assertEquals("a:)", text.backspace("a:)b"));
	}
	
	@Test
	public void aWordWiderThanItsBoxTakesALineOfItsOwn() throws Exception {
		startStill();
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		int[] lines = {0};
		// DrawString returns the height drawn, so dividing by one line's height counts the lines;
		// at width 40 the middle word gets a line of its own, three in all. The daemon thread,
		// joined for 10 s, lets the test end even if drawing does not.
		Thread drawing = new Thread(() -> lines[0] = view.landerAlpha.DrawString(canvas, view.font1, "a 3sec(s) b", 0, 0, 40, Color.WHITE, false)
				/ view.landerAlpha.Height(view.font1));
		drawing.setDaemon(true);
		drawing.start();
		drawing.join(10000);
		assertEquals(3, lines[0]);
	}
	
	@Test
	public void theNameKeyboardTakesOnlyItsKeys() {
		startStill();
		view.status = 16;
		// Ten of the first row's twenty keys are shown, 48 wide each; x 600 falls to the right of
		// them and adds nothing, while x 20 hits the first key and adds Q.
		device.tap(600, 480);
		assertEquals("right of the first row", "", view.fullNames);
		device.tap(20, 480);
		assertEquals("Q", view.fullNames);
	}
	
	@Test
	public void aLoopPlaysTheGivenSound() {
		startStill();
		view.PlayLoopSound(view.multiplierSound);
		assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(view, "soundPool")).wasResourcePlayed(R.raw.multipliersound));
	}
	
	@Test
	public void spriteSheetsMustHoldWholeFrames() throws Exception {
		Bitmap sheet = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		// A 100x50 sheet holds two 50-wide frames; 30 does not divide 100 and 20 does not divide
		// 50, so both are refused.
		assertEquals(2, new JavaSprite(sheet, 50, 50).columns);
		try {
			new JavaSprite(sheet, 30, 50);
			fail("a width that is not a whole number of frames");
		} catch (Exception expected) {
			assertEquals("Invalid width parameter supplied", expected.getMessage());
		}
		try {
			new JavaSprite(sheet, 50, 20);
			fail("a height that is not a whole number of frames");
		} catch (Exception expected) {
			assertEquals("Invalid height parameter supplied", expected.getMessage());
		}
		
		// On a 480x288 screen everything scales by 0.6, that is 480/800 and 288/480: a 100x120
		// frame painted at (100, 100) lands at (60, 60) to (120, 132).
		TapToDaBeatView.deviceWidth = 480;
		TapToDaBeatView.deviceHeight = 288;
		JavaSprite small = new JavaSprite(RuntimeEnvironment.getApplication().getResources(), R.drawable.controls, 100, 120);
		assertEquals(360, small.sprite.getWidth());
		small.paint(new Canvas(Bitmap.createBitmap(480, 288, Bitmap.Config.ARGB_8888)), 100, 100);
		assertEquals("a frame drawn on a small screen", new Rect(60, 60, 120, 132), small.location);
	}
}
