package com.aldaria.taptodabeat;

import android.content.Context;
import android.content.res.Resources;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.Random;

/**
 * Game surface whose screens are chosen by the integer status. Each set...Screen method refills
 * the shared sprites slots for its own screen and then sets status.
 */
public class TapToDaBeatView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	JavaSprite[] sprites;
	// Sounds
	boolean sound = true;
	boolean loading = false;
	boolean effects = true;
	int soundEffect1, soundEffect2;
	// Status values
	int status;
	int previousStatus;
	int previousBuyStatus;
	int newStatus;
	int tutorialIndex;
	boolean showTutorial;
	// Animation values
	double animationCount;
	float scale = (float) 0.5;
	int drawVariableX1, drawVariableY1, drawVariableX2;
	int[] drawVariableYArray;
	int velocityX1, velocityY1;
	int countdown;
	boolean newHighscore = false;
	boolean isLowerCase;
	boolean keySwitched;
	int currentRapAnimation;
	int rapAnimationToLoad;
	// Achievement values
	Achievements[] achievements;
	int achievementLevel;
	int skillBonus;
	int highestScore;
	// Game values
	int playerScore;
	int accuracyPoints;
	int skillLevel;
	int multiplier;
	int multiplierFill;
	int multiplierFillDisplay;
	int multiplierPenalty;
	int gameSpeed;
	int maxMultiplier;
	int beatKeyCount;
	ArrayList<BeatKey> beatKeys;
	int gapMin;
	int gapMax;
	boolean micUsed;
	int playerMics;
	int speedA;
	int speedB;
	boolean[] powerupsUsed;
	int redBeats, blueBeats, greenBeats;
	// Menu values
	int[] menuIntegers;
	int connectionStatus;
	boolean[] selected;
	// Randomizer values
	Random random;
	// Confirm
	int confirmStatus;
	// Rappers
	Thread rapperThread;
	int selectedRapper;
	
	private Context mContext;

	void processScore(int score, BeatKey key) {

		if (key.color == 0)
			redBeats++;
		else
		if (key.color == 1)
			blueBeats++;
		else
			greenBeats++;
		accuracyPoints += score;


		playerScore += score * multiplier * 1;
		skillBonus += skillLevel * multiplier;

		// Set multiplier fill
		if (multiplierFill < 400)
			multiplierFill += score;

		// Adjust key count
		beatKeyCount++;
		// Every tenth scored key tightens the pace in three stages. First gapMin steps 350, 325,
		// 300. Then gapMax steps from 500 down to 400. Then gameSpeed climbs by speedB until it
		// reaches 500. Each of the first six steps also adds speedA, so without the selected[2]
		// powerup gameSpeed is 360 at key 60 and reaches 500 at key 200.
		if (beatKeyCount % 10 == 0) {

			// Adjust game speed
			if (gapMin > 300) {
				gapMin -= 25;
				gameSpeed += speedA;
			} else {
				if (gapMax > 400) {
					gapMax -= 25;
					gameSpeed += speedA;
				} else {
					if (gameSpeed < 500) {
						gameSpeed += speedB;
					}
				}
			}
		}

		// Tutorial step 6 asks for five hits in a row. A miss in penalizePlayer resets
		// beatKeyCount and sends the tutorial back to step 4 without costing a mic.
		if (beatKeyCount == 5 && tutorialIndex == 6) {
			tutorialIndex += 1;
			setTutorialMessage();
			adjustBeatKeys();

			// Reset selections
			for (int i = 0; i < selected.length; i++) {
				selected[i] = false;
			}
		}
	}

	void continueGame() {
		micUsed = true;

		countdown = 4000;
		playerMics = 1;
		velocityX1 = 1000;
		velocityY1 = 800;
		adjustBeatKeys();

		for (int i = 0; i < beatKeys.size(); i++) {
			// Shifts every key 1000 to the left, the same shift used after a miss.
			beatKeys.get(i).x -= 1000;
		}

		status = 10;
	}

	void penalizePlayer() {

		multiplierFill = 1;
		multiplierFillDisplay = 1;
		// The default penalty of 3 drops a level 4 multiplier straight to 1. The selected[4]
		// powerup lowers the penalty to a single level.
		multiplier -= multiplierPenalty;
		if (multiplier < 1)
			multiplier = 1;

		if (effects) {
			PlayEffect(soundEffect2);
		}

		if (tutorialIndex == 6) {
			adjustBeatKeys();

			for (int i = 0; i < beatKeys.size(); i++) {
				beatKeys.get(i).x -= 1000;
			}

			beatKeyCount = 0;
			tutorialIndex = 4;
			setTutorialMessage();
		} else {
			playerMics--;

			if (playerMics > 0) {
				adjustBeatKeys();
	
				for (int i = 0; i < beatKeys.size(); i++) {
					beatKeys.get(i).x -= 1000;
				}
	
				if (tutorialIndex == 12) {
					tutorialIndex = 13;
					setTutorialMessage();
				}
			} else {
				// Out of mics: status 3 with the same velocities that setScreenWithStatus restores
				// for it.
				status = 3;
				velocityX1 = 1000;
				velocityY1 = 800;
			}
		}

		animationCount = 0;
		// A positive value asks the rapper loop to load the sprites for this multiplier.
		rapAnimationToLoad = multiplier;
	}

	void adjustBeatKeys() {

		// Keys are kept in order of x, smallest first, because each new key is inserted at index
		// 0, one gap to the left of the current first key. Processed keys are trimmed from the
		// end. At least one unprocessed key must remain, or get(-1) throws.
		while (beatKeys.get(beatKeys.size() - 1).processed) {
			beatKeys.remove(beatKeys.size() - 1);
		}

		// Refills the row to 10 keys using the current gaps, e.g. 350 to 499 after startGame
		// narrows them.
		while (beatKeys.size() < 10) {
			int random = getRandomNumber(gapMin, gapMax);
			int xStart = beatKeys.get(0).x;
			beatKeys.add(0, new BeatKey(xStart - random,
					getRandomNumber() % 3, false));
		}
	}

	int getRandomNumber(int min, int max) {
		int value;
		int gap = max - min;

		value = getRandomNumber();
		// The result lies in [min, max) for a non-negative value. max must exceed min, or % throws
		// ArithmeticException. For 400 and 550 this gives 400 to 549.
		value = (value % gap) + min;

		return value;
	}

	int getRandomNumber() {
		// Callers reduce this with % to pick a colour (0 to 2) or a gap.
		return Math.abs(random.nextInt() * Integer.MAX_VALUE / 4);
	}

	void refreshSkillLevel() {
		Achievements.GetAchievements();
		skillLevel = Achievements.getAchievementLevel() + 1;
	}

	void startGame(boolean isTutorial) throws Exception {

		showTutorial = false;

		if (isTutorial) {
			tutorialIndex = 1;
			resetSelected();
			micUsed = true;
		} else {
			tutorialIndex = 0;
			micUsed = false;
		}

		playerScore = 0;
		skillBonus = 0;
		newHighscore = false;

		highestScore = Achievements.getHighestScore();
		accuracyPoints = 0;
		rapAnimationToLoad = 0;
		refreshSkillLevel();
		// For the run, skillLevel ends as the achievement level plus 2.
		skillLevel++;
		// This local count shadows the powerupsUsed array field, hence the this. prefix below.
		int powerupsUsed = 0;

		redBeats = 0;
		blueBeats = 0;
		greenBeats = 0;

		this.animationCount = 0;
		for (int i = 0; i < this.powerupsUsed.length; i++)
			this.powerupsUsed[i] = false;

		// Run selections
		if (selected[1]) {
			playerMics = 4;
			powerupsUsed += 1;
			this.powerupsUsed[1] = true;
		} else
			playerMics = 3;

		if (selected[2]) {
			speedA = 0;
			powerupsUsed += 1;
			this.powerupsUsed[2] = true;
		} else
			speedA = 10;
		speedB = 10;

		// maxMultiplier must be set before the selected[0] branch reads it. With both powerups a
		// run starts at multiplier 4 with the fill already at 400.
		if (selected[3]) {
			maxMultiplier = 5;
			powerupsUsed += 1;
			this.powerupsUsed[3] = true;
		} else
			maxMultiplier = 4;

		if (selected[0]) {
			multiplier = maxMultiplier - 1;
			multiplierFill = 400;
			multiplierFillDisplay = 1;
			powerupsUsed += 1;
			this.powerupsUsed[0] = true;
		} else {
			multiplier = 1;
			multiplierFill = 1;
			multiplierFillDisplay = 1;
		}

		if (selected[4]) {
			multiplierPenalty = 1;
			powerupsUsed += 1;
			this.powerupsUsed[4] = true;
		} else
			multiplierPenalty = 3;

		if (powerupsUsed > 0)
			Achievements.setPowerupsUsed(Achievements.getPowerupsUsed()
					+ powerupsUsed);

		gameSpeed = 300;
		beatKeyCount = 0;
		beatKeys = new ArrayList<BeatKey>();
		gapMin = 400;
		gapMax = 550;
		// The first key starts between -900 and -1099. The other nine are prepended, each 400 to
		// 549 further left.
		beatKeys
				.add(new BeatKey(-800 - getRandomNumber(100, 300),
						getRandomNumber() % 3, false));
		for (int i = 1; i < 10; i++) {
			int random = getRandomNumber(gapMin, gapMax);
			int xStart = beatKeys.get(0).x;

			beatKeys.add(0, new BeatKey(xStart - random,
					getRandomNumber() % 3, false));
		}

		// Later refills from adjustBeatKeys use the narrower 350 to 499 gaps.
		gapMin -= 50;
		gapMax -= 50;

		if (sound) {
			PlaySound(R.raw.gamesound, true);
		}

		setGameScreen(true);
	}

	void setGameScreen(boolean reset) throws Exception {

		// loading stays true while the sprite slots are being replaced.
		loading = true;
		this.animationCount = 0;
		this.keySwitched = false;

		countdown = 4000;

		// Only a fresh game resets the rapper level. A resume keeps currentRapAnimation from the
		// last load.
		if (reset) {
			scale = 1.0f;
			currentRapAnimation = 1;
			velocityX1 = 1000;
			velocityY1 = 800;
			drawVariableY1 = 0;
			drawVariableX1 = 0;
			drawVariableX2 = 0;
			showAdMobAdvert();
		}

		// Load images
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.scoreboard,
				257, 78);
		sprites[2] = new JavaSprite(res, R.drawable.multiplierboard,
				508, 92);
		sprites[3] = new JavaSprite(res, R.drawable.multiplier,
				88, 88);
		sprites[4] = new JavaSprite(res, R.drawable.circle,
				800, 120);
		sprites[6] = new JavaSprite(res, R.drawable.mic, 20,
				30);
		sprites[7] = new JavaSprite(res, R.drawable.tapeffect,
				224, 226);
		sprites[8] = new JavaSprite(res, R.drawable.countdown,
				200, 300);

		int[][] rappers = {
				{ R.drawable.edge11, R.drawable.edge12 },
				{ R.drawable.edge21, R.drawable.edge22 },
				{ R.drawable.edge31, R.drawable.edge32 },
				{ R.drawable.edge41, R.drawable.edge42 },
				{ R.drawable.edge51, R.drawable.edge52 },
				{ R.drawable.edgelink1, R.drawable.edgelink2 } };
		// The row is the rapper level (currentRapAnimation starts at 1), and the two columns per
		// rapper are its two frames.
		sprites[9] = new JavaSprite(res, rappers[currentRapAnimation - 1][selectedRapper * 2],
				300, 300);
		sprites[10] = new JavaSprite(res, rappers[currentRapAnimation - 1][selectedRapper * 2 + 1],
				300, 300);
		sprites[12] = new JavaSprite(res, rappers[5][selectedRapper * 2],
				300, 300);
		sprites[13] = new JavaSprite(res, rappers[5][selectedRapper * 2 + 1],
				300, 300);

		sprites[11] = new JavaSprite(res, R.drawable.bigarrows,
				60, 60);

		sprites[15] = new JavaSprite(res, R.drawable.tutorialbox,
				296, 196);

		sprites[14] = new JavaSprite(res, R.drawable.highscorebadge,
				82, 82);

		// status must be 10 before the thread starts. updateRapperSprite checks it only after a
		// one-second sleep, so a caller that changes status straight after this method ends that
		// loop on its first check.
		status = 10;
		resetSelected();

		for (int i = 0; i < menuIntegers.length; i++)
			menuIntegers[i] = 0;
		loading = false;

		// A new thread is started on every call.
		rapperThread = new Thread(this);
		rapperThread.start();
	}

	void updateRapperSprite() {
		try {
			Thread.sleep(1000);
			// Polls every 100 ms while status is 10, 36 or Integer.MAX_VALUE. Any exception ends
			// the loop quietly.
			while (status == 10 || status == 36 || status == Integer.MAX_VALUE) {
				Thread.sleep(100);

				if (rapAnimationToLoad > 0) {

					Resources res = mContext.getResources();
					int[][] rappers = { { R.drawable.edge11, R.drawable.edge12,
							R.drawable.edge21, R.drawable.edge22,
							R.drawable.edge31, R.drawable.edge32,
							R.drawable.edge41, R.drawable.edge42,
							R.drawable.edge51, R.drawable.edge52,
							R.drawable.edge61, R.drawable.edge62 } };

					// Frames for level n sit at columns 2(n-1) and 2(n-1)+1, e.g. multiplier 3
					// loads columns 4 and 5.
					currentRapAnimation = rapAnimationToLoad;
					sprites[9] = new JavaSprite(res,
							rappers[selectedRapper][(rapAnimationToLoad - 1) * 2], 300,
							300);
					sprites[10] = new JavaSprite(res,
							rappers[selectedRapper][(rapAnimationToLoad - 1) * 2 + 1], 300,
							300);
				}

				// Cleared after each pass, so each request is served once.
				rapAnimationToLoad = 0;
			}
		} catch (Exception e) {
		}
	}

	void updateMultiplier() {
		// Level-ups wait until the displayed fill has caught up to 400. Until the real fill
		// reaches 400, it is copied to the display.
		if (multiplierFillDisplay >= 400) {
			multiplierFillDisplay = 400;

			if (multiplierFill >= 400) {
				if (effects) {
					PlayEffect(soundEffect1);
				}
				multiplier++;
				scale = 2.0f;

				// At the top level both fills are held at 400.
				if (multiplier == maxMultiplier) {
					multiplierFill = 400;
					multiplierFillDisplay = 400;
				} else {
					// Carries the overshoot into the next level. An exact 400 leaves 0, which is
					// raised to 1, the fill floor used throughout.
					multiplierFill -= 400;

					if (multiplierFill < 1)
						multiplierFill = 1;
					multiplierFillDisplay = 1;
				}

				animationCount = 0;
				rapAnimationToLoad = multiplier;
			} else
				multiplierFillDisplay = multiplierFill;
		}
	}

	void setGameoverWait() {
		status = 12;
		drawVariableX2 = 480;
		velocityY1 = 1000;

		// Only a strictly higher score counts. A tie is not a new highscore.
		if (playerScore > highestScore)
			newHighscore = true;

		scale = 2.0f;
		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = 0;
		}
	}

	void setParticles() {

	}

	void setScreenWithStatus(int tombstatus, boolean resumed) throws Exception {

		// Rebuilds the screen for a saved status. Any status not listed throws.
		if (tombstatus == 5 || tombstatus == 18 || tombstatus == 23) {
			setSettingsScreen(false);
		} else if (tombstatus == 15 || tombstatus == 7) {
			setSettingsScreen(false);
			setStatistics();
		} else if (tombstatus == 104) {
			setBuyScreen(false);
		} else if (tombstatus == 26 || tombstatus == 9 || tombstatus == 27) {
			setPowerupScreen();
		} else if (tombstatus == 10) {
			setGameScreen(true);
			// A resumed tutorial restarts from its first step.
			if (tutorialIndex > 0)
				tutorialIndex = 1;
		} else if (tombstatus == 100 || tombstatus == 101
				|| tombstatus == 102 || tombstatus == 103) {
			// Spin statuses are drawn over the rewards screen. setSpinScreen then restores the
			// saved status without resetting the animation values.
			setRewardsScreen(24);
			setSpinScreen(tombstatus, false);
		} else if (tombstatus == 3 || tombstatus == 36) {
			// setGameScreen sets status 10 and starts the rapper thread. Overwriting status with 3
			// straight after ends that thread after its first sleep.
			setGameScreen(false);
			status = 3;
			velocityX1 = 1000;
			velocityY1 = 800;
		} else if (tombstatus == 12 || tombstatus == 8) {
			setGameScreen(false);
			setGameoverWait();
		} else if (tombstatus == 13 || tombstatus == 37) {
			setGameoverScreen();
		} else if (tombstatus == 17) {
			if (previousStatus == 2) {
				setTitleScreen();
			} else {
				setGameoverScreen();
			}
		} else if (tombstatus == 24 || tombstatus == 25 || tombstatus == 32
				|| tombstatus == 33 || tombstatus == 29 || tombstatus == 31) {
			setRewardsScreen(tombstatus);
		} else if (tombstatus == 4 || tombstatus == 28) {
			setRewardsScreen(4);
		} else if (tombstatus == 22 || tombstatus == 6) {
			setTitleScreen();
			setCredits();
		} else if (tombstatus == 34) {
			setPostScreen();
		} else if (tombstatus == 2) {
			setTitleScreen();
		} else {
			throw new Exception("No resume status found");
		}
	}

	void setGameoverScreen() throws Exception {

		drawVariableX1 = 480;
		drawVariableX2 = 0;
		loading = true;

		// Load images
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.finalscore,
				(int) (350), (int) (233));
		sprites[2] = new JavaSprite(res, R.drawable.buttonplatform,
				(int) (360), (int) (360));
		sprites[3] = new JavaSprite(res, R.drawable.menubar,
				(int) (194), (int) (50));
		sprites[4] = new JavaSprite(res, R.drawable.playbutton,
				(int) (200), (int) (180));
		sprites[5] = new JavaSprite(res, R.drawable.leaderboardbutton,
				(int) (140), (int) (115));
		sprites[6] = new JavaSprite(res, R.drawable.settingsbutton,
				(int) (130), (int) (105));
		sprites[7] = new JavaSprite(res, R.drawable.infobutton,
				(int) (90), (int) (82));
		sprites[8] = new JavaSprite(res, R.drawable.closebutton,
				(int) (60), (int) (50));
		sprites[9] = new JavaSprite(res, R.drawable.rewards,
				(int) (68), (int) (64));
		sprites[10] = new JavaSprite(res, R.drawable.postscorebutton,
				(int) (240), (int) (60));
		sprites[11] = new JavaSprite(res, R.drawable.facebookshare,
				(int) (180), (int) (60));
		sprites[12] = new JavaSprite(res, R.drawable.shop,
				(int) (68), (int) (64));
		status = 13;
		velocityX1 = 1000;
		velocityY1 = 800;
		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = i * 100 + 800;
		}
		loading = false;
	}

	void setBuyScreen(boolean setStatus) throws Exception {

		drawVariableX1 = 480;
		drawVariableX2 = 0;
		loading = true;
		// Remembers the screen to return to only when asked.
		if (setStatus)
			previousBuyStatus = status;

		// Load images
		Resources res = mContext.getResources();
		sprites[6] = new JavaSprite(res, R.drawable.nobutton,
				(int)(85), (int)(85));
		sprites[7] = new JavaSprite(res, R.drawable.onemic,
				(int)(110), (int)(106));
		sprites[8] = new JavaSprite(res, R.drawable.spinbutton,
				(int)(200), (int)(59));
		sprites[9] = new JavaSprite(res, R.drawable.spinplate,
				(int)(150), (int)(150));
		sprites[10] = new JavaSprite(res, R.drawable.closebutton,
				(int)(60), (int)(50));
		sprites[11] = new JavaSprite(res, R.drawable.spin,
				(int)(68), (int)(64));
		sprites[12] = new JavaSprite(res, R.drawable.goldcoins,
				(int)(152), (int)(100));

		status = 104;
		velocityX1 = 1000;
		velocityY1 = 800;
		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = i * 100 + 800;
		}
		loading = false;
	}

	void setPostScreen() {
		TapToDaBeatActivity.tapToDaBeatActivity.submitScore(playerScore, true);
	}
	
	void ProcessSubmitScore(boolean posted, boolean showMessage) {
		try {
			if (posted) {
				setTitleScreen();
				setConfirmMessageBox("SUBMITTED", "Score successfully posted. View Leaderboards");
				confirmStatus = 34;
			} else {
				setGameoverScreen();
				setMessageBox("SUBMIT ERROR", "Unable to submit your score. Please check your internet connection.");
			}
		} catch (Exception ex) {
		}
	}

	void registerUser(String fullNames, String userName) {
		status = 387;
		RegisterUserThread registerUser = new RegisterUserThread(
				fullNames, userName);
		registerUser.start();
	}

	void showLeaderboardsPage() {
		TapToDaBeatActivity.tapToDaBeatActivity.showLeaderboards();
	}
	
	void setSpinScreen(int statusToSet, boolean resetValues) {
		
		loading = true;
		
		if (resetValues){
			drawVariableX1 = 480;
			drawVariableX2 = 0;
			velocityX1 = 1000;
			velocityY1 = 800;
			multiplier = 50;
		}
		
		status = statusToSet;
		loading = false;
	}

	void setRewardsScreen(int statusToSet) throws Exception {

		drawVariableX1 = 480;
		drawVariableX2 = 0;
		velocityX1 = 1000;
		velocityY1 = 800;
		loading = true;

		// A connectionStatus of -1 starts a backend request.
		if (connectionStatus == -1) {
			startBackendRequest();
		}

		// Achievements are loaded once and kept while the field is non-null.
		if (achievements == null) {
			achievementLevel = Achievements.getAchievementLevel();
			achievements = Achievements.GetAchievements(achievementLevel);
		}

		// Load images
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.achievementboard,
				(int) (374), (int) (390));
		sprites[2] = new JavaSprite(res, R.drawable.dailyboard,
				(int) (374), (int) (390));
		sprites[3] = new JavaSprite(res, R.drawable.menubar,
				(int) (194), (int) (50));
		sprites[4] = new JavaSprite(res, R.drawable.achievementbar,
				(int) (220), (int) (20));
		sprites[5] = new JavaSprite(res, R.drawable.unlockbutton,
				(int) (120), (int) (20));
		sprites[6] = new JavaSprite(res, R.drawable.daily,
				(int) (374), (int) (106));
		sprites[7] = new JavaSprite(res, R.drawable.bigarrows,
				(int) (60), (int) (60));
		sprites[8] = new JavaSprite(res, R.drawable.spinbutton,
				(int) (200), (int) (59));
		sprites[9] = new JavaSprite(res, R.drawable.spinplate,
				(int) (150), (int) (150));
		sprites[10] = new JavaSprite(res, R.drawable.closebutton,
				(int) (60), (int) (50));
		sprites[11] = new JavaSprite(res, R.drawable.spin,
				(int) (68), (int) (64));
		sprites[12] = new JavaSprite(res, R.drawable.goldcoins,
				(int) (152), (int) (100));

		resetSelected();
		status = statusToSet;

		drawVariableYArray[0] = 0;
		loading = false;
		
		showAdMobAdvert();
	}

	void setTitleScreen() throws Exception {

		drawVariableX1 = 480;
		drawVariableX2 = 0;
		loading = true;

		// Load images
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.title,
				(int) (430), (int) (370));
		sprites[2] = new JavaSprite(res, R.drawable.buttonplatform,
				(int) (360), (int) (360));
		sprites[3] = new JavaSprite(res, R.drawable.menubar,
				(int) (194), (int) (50));
		sprites[4] = new JavaSprite(res, R.drawable.playbutton,
				(int) (200), (int) (180));
		sprites[5] = new JavaSprite(res, R.drawable.leaderboardbutton,
				(int) (140), (int) (115));
		sprites[6] = new JavaSprite(res, R.drawable.settingsbutton,
				(int) (130), (int) (105));
		sprites[7] = new JavaSprite(res, R.drawable.infobutton,
				(int) (90), (int) (82));
		sprites[8] = new JavaSprite(res, R.drawable.closebutton,
				(int) (60), (int) (50));

		sprites[9] = new JavaSprite(res, R.drawable.rewards,
				(int) (68), (int) (64));
		sprites[12] = new JavaSprite(res, R.drawable.shop,
				(int) (68), (int) (64));
		status = 2;
		velocityX1 = 1000;
		velocityY1 = 800;

		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = i * 100 + 800;
		}

		loading = false;
		
		showAdMobAdvert();
	}

	void setStatistics() {
		status = 15;
		drawVariableX2 = 480;
		velocityY1 = 1000;
		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = 0;
		}
	}

	void setCredits() {
		status = 22;
		drawVariableX2 = 480;
		velocityY1 = 1000;
		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = 0;
		}
	}

	void setSettingsScreen(boolean setPrevious) throws Exception {

		loading = true;
		if (setPrevious) {
			newStatus = previousStatus;
		}

		// Load images
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.titlebar,
				(int) (420), (int) (280));
		sprites[2] = new JavaSprite(res, R.drawable.titles,
				(int) (350), (int) (90));
		sprites[2].setFrame(1);
		sprites[3] = new JavaSprite(res, R.drawable.menubar,
				(int) (194), (int) (50));
		sprites[4] = new JavaSprite(res, R.drawable.settingstext,
				(int) (130), (int) (30));
		sprites[5] = new JavaSprite(res, R.drawable.musicicon,
				(int) (180), (int) (174));
		sprites[6] = new JavaSprite(res, R.drawable.soundicon,
				(int) (110), (int) (106));
		sprites[7] = new JavaSprite(res, R.drawable.staticon,
				(int) (100), (int) (95));
		sprites[8] = new JavaSprite(res, R.drawable.loginicon,
				(int) (98), (int) (70));
		sprites[9] = new JavaSprite(res, R.drawable.crediticon,
				(int) (100), (int) (100));
		sprites[10] = new JavaSprite(res, R.drawable.closebutton,
				(int) (60), (int) (50));
		status = 5;
		velocityY1 = 1000;

		isLowerCase = true;

		drawVariableX1 = 1500;
		for (int i = 0; i < 2; i++) {
			drawVariableYArray[i] = -400;
		}

		for (int i = 2; i < 5; i++) {
			drawVariableYArray[i] = 800;
		}

		loading = false;
	}
}
