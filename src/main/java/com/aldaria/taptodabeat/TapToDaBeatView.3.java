package com.aldaria.taptodabeat;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TapToDaBeatView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	boolean sound = true;
	boolean loading = false;
	boolean effects = true;
	int playerScore;
	public static int deviceWidth, deviceHeight;
	LanderAlpha landerAlpha;
	int countdown, tutorialIndex, previousStatus, multiplierFillDisplay, status, playerCoins, totalPrice;
	boolean showTutorial;
	Advert advertWithImage;
	boolean freeSpin, freeMic;
	boolean removedAdvert;
	
	int selectedMenu, newStatus, confirmStatus;
	int drawVariableY1, velocityY1, velocityX1;
	int previousReward, achievementLevel;
	int previousCompleteStatus;
	int[] drawVariableYArray;
	boolean[] selected;
	boolean keySwitched;
	
	// UI Things
	boolean cancelDown, okDown;
	boolean showConfirm = false, showMessage = false;
	char selectedChar;
	String fullNames;
	boolean showLeaderboards, isLowerCase;
	int connectionStatus;
	Achievements[] achievements;
	
	int soundEffect1, soundEffect2;

	void ProcessTouchRelease(MotionEvent event) throws Exception {
		selectedChar = 'K';
		// Scale the touch to the 800x480 layout
		int y = (int)(event.getY() * 480.0F / deviceHeight );
		// Example: a touch at 960 on a 1920-wide screen maps to x = 400.
		int x = (int)(event.getX() * 800.0F / deviceWidth );
		if(!loading) {
			// Besides an explicit message, statuses 12, 15 and 22 use the same OK button once
			// drawVariableYArray[4] has settled at 400, so this branch wins over the per-status
			// branches below.
			if(showMessage || ((status == 12 || status == 15 || status == 22) && drawVariableYArray[4] == 400)) {
				if(x > 300 && x < 500 && y > 300 && y < 400) {
					showMessage = false;
					if(status == 102) {
						showAdMobAdvert();
					}
					else if(drawVariableYArray[4] == 400) {
						if(status == 12) {
							status = 8;
						}
						else if(status == 15) {
							status = 7;
						}
						else if(status == 22) {
							status = 6;
						}
						velocityY1 = 1200;
					}
				}
				else {
					okDown = false;
				}
			} // End of Show Message
			else if(showConfirm) {
				if(x > 126 && x < 276 && y > 300 && y < 400) {
					doConfirm();
				}
				else if(x > 523 && x < 673 && y > 300 && y < 400) {
					rejectConfirm();
				}
				else {
					cancelDown = false;
					okDown = false;
				}
			} // End of Show Confirm
			else if(showTutorial) {
				int[][] tutorialCoord = tutorialCoordinates();
				if(x > tutorialCoord[tutorialIndex][0] + 50 && x < tutorialCoord[tutorialIndex][0] + 250
						&& y > tutorialCoord[tutorialIndex][1] + 100 && y < tutorialCoord[tutorialIndex][0] + 300) {
					showTutorial = false;
					tutorialIndex++;
					// Only these indexes show the next message at once; for any other index the
					// tutorial stays hidden.
					if((tutorialIndex > 0 && tutorialIndex <= 5) || (tutorialIndex > 7 && tutorialIndex <= 11) || (tutorialIndex > 13
							&& tutorialIndex <= 15) || (tutorialIndex > 17 && tutorialIndex <= 21)) {
						// Finishing step 21 grants 1000 coins and stores the "poweruptutorial"
						// flag.
						if(tutorialIndex == 21) {
							updatePlayerCoins(1000);
							AddValueCommit("poweruptutorial", "yes");
							if(effects) {
								PlayEffect(soundEffect1);
							}
						}
						setTutorialMessage();
					}
				}
			} // End of Show Tutorial
			else if(status == 104) {
				if(y > 200 && y < 300) {
					// Four 200-wide columns across 800, so x = 450 selects item 2.
					selectedMenu = x / 200;
					if(TapToDaBeatActivity.canPurchase) {
						TapToDaBeatActivity.tapToDaBeatActivity.buyItem(selectedMenu);
					}
					else {
						TapToDaBeatActivity.tapToDaBeatActivity.initIAP();
						setMessageBox("NO CONNECTION", "Cannot establish connection to google services.");
					}
				}
				else if(x > 700 && y > 400) {
					DoBack();
				}
				else if(y > 400 && x > 200 && x < 600) {
					// Two buttons between 200 and 600 map to items 4 and 5, so x = 450 gives (250
					// / 200) + 4 = 5.
					selectedMenu = ((x - 200) / 200) + 4;
					if((selectedMenu == 4 && removedAdvert) || (selectedMenu == 5 && freeMic)) {
						// Returning here skips the reset of selectedMenu, cancelDown and okDown at
						// the end of the handler.
						return;
					}
					if(TapToDaBeatActivity.canPurchase) {
						TapToDaBeatActivity.tapToDaBeatActivity.buyItem(selectedMenu);
					}
					else {
						TapToDaBeatActivity.tapToDaBeatActivity.initIAP();
						setMessageBox("NO CONNECTION", "Cannot establish connection to google services.");
					}
				}
			} // End of Show Basket
			else if(status == 100 || status == 102) {
				if(x > 700 && y > 400) {
					DoBack();
				}
				else if(x > 300 && x < 500 && y > 400 && connectionStatus != 1) {
					if(freeSpin) {
						freeSpin = false;
						AddValueCommit("freeSpin", "" + freeSpin);
					}
					else if(playerCoins >= 5000) {
						updatePlayerCoins(-5000);
					}
					else {
						confirmStatus = 104;
						setConfirmMessageBox("INSUFFICIENT FUNDS", "Sorry you need " + (5000 - playerCoins) + " more coins to spin. Try to buy some coins?");
						// Returning here skips the reset at the end, so confirmStatus 104 stays
						// set for the confirm box.
						return;
					}
					// Adds 0 to 10000 points in steps of 1000 when the random number is not
					// negative.
					int addPoints = (getRandomNumber() % 11) * 1000;
					playerScore += addPoints;
					multiplierFillDisplay = 1500;
					tutorialIndex = 150;
					status = 101;
				}
				else if(x > 550 && y < 100) {
					setBuyScreen(true);
				}
			} // End of spin
			else if(status == 35 || status == 36) {
				// The advert is centred in 800x480, so a 400-wide image starts at x = 200.
				int advertx = (800 - advertWithImage.advertImage.getWidth()) / 2;
				int adverty = (480 - advertWithImage.advertImage.getHeight()) / 2;
				// Stats are recorded on every release on this screen, whether or not the advert
				// was hit.
				addToAdvertStats(advertWithImage.advert_image_id);
				// The close corner only works once countdown has reached 0; tapping the advert
				// zeroes it first.
				if(x > 700 && y < 150 && countdown <= 0) {
					DoBack();
				}
				else if(x > advertx && x < advertx + advertWithImage.advertImage.getWidth() && y > adverty && y < adverty + advertWithImage.advertImage.getHeight()) {
					countdown = 0;
					TapToDaBeatActivity.tapToDaBeatActivity.openAdvertURL(advertWithImage.advert_image_target_url);
					DoBack();
				}
			} // End of advert
			else if(status == 14 || status == 22) {
				DoBack();
			}
			else if(status == 10) {
				// Any release here clears the key-set switch and every powerup selection.
				keySwitched = false;
				for(int n = 0; n < selected.length; n++) {
					selected[n] = false;
				}
			}
			else if(status == 24 || status == 4) {
				if(x > 10 && x < 400 && y > 90 && y < 390) {
					if(status == 24 && achievements != null) {
						// Rows are 100 high from y = 90, so y = 250 selects achievement 1.
						selectedMenu = (y - 90) / 100;
						if(!achievements[selectedMenu].isCompleted()) {
							// The unlock price rises 500 per level, so level 2 costs 2000 coins.
							int req = 1000 + (500 * achievementLevel);
							if(playerCoins >= req) {
								previousCompleteStatus = selectedMenu;
								confirmStatus = 24;
								setConfirmMessageBox("UNLOCK SKILL MISSION", "Are you sure you want to unlock this skill mission with " + req + " coins?");
							}
							else {
								setMessageBox("INSUFFICIENT FUNDS", "Sorry you need " + (req - playerCoins) + " more coins to unlock this skill mission. Try to buy some coins.");
							}
						}
					}
				}
				else if(x > 700 && y > 400 && drawVariableYArray[0] >= 400) {
					selectedMenu = 10;
					if(status == 4) {
						status = 28;
					}
					else {
						status = 25;
					}
					velocityX1 = 1000;
					velocityY1 = 1500;
				}
				else if(x > 350 && x < 600 && y > 400 && status == 24) {
					setSpinScreen(100, true);
				}
				else if(x > 50 && x < 250 && y > 400) {
					setBuyScreen(true);
				}
			} // End of achievements and pause
			else if(status == 13) {
				previousStatus = 13;
				int[] location = new int[]{190, 315, 332, 342, 270};
				int[] width = new int[]{200, 140, 130, 90, 60};
				int[] height = new int[]{180, 115, 105, 82, 50};
				for(int n = 0; n < location.length; n++) {
					// Hit boxes move horizontally with drawVariableYArray; their y is fixed.
					if(x >= drawVariableYArray[n] && x <= drawVariableYArray[n] + width[n]
							&& y >= location[n] && y <= location[n] + height[n]) {
						newStatus = n;
						status = 17;
						velocityX1 = 1000;
						velocityY1 = 1500;
						break;
					}
				}
				// These checks run even when the loop above matched, so a touch here overwrites
				// newStatus; the bottom-left corner always wins.
				if(x < 120 && y > 350) {
					newStatus = 5;
					previousReward = 13;
					status = 17;
					velocityX1 = 1000;
					velocityY1 = 1500;
				}
				else if(x < 240 && y > 350) {
					newStatus = 11;
					previousReward = 13;
					status = 17;
					velocityX1 = 1000;
					velocityY1 = 1500;
				}
				else if(y > 150 && y < 280 && x > 100 && x < 400) {
					setPostScreen(); // Facebook
				}
				else if(y > 300 && y < 420 && x > 100 && x < 400) {
					showLeaderboards = false;
					TapToDaBeatActivity.tapToDaBeatActivity.connectToFB(playerScore);
				}
				// Add Coin button
				else if(x > 550 && y < 100) {
					setBuyScreen(true);
				}
			}
			else if(status == 2) {
				previousStatus = 2;
				int[] location = new int[]{190, 315, 332, 342, 270};
				int[] width = new int[]{200, 140, 130, 90, 60};
				int[] height = new int[]{180, 115, 105, 82, 50};
				// The last entry is not touchable on this screen
				for(int n = 0; n < location.length - 1; n++) {
					if(x >= drawVariableYArray[n] && x <= drawVariableYArray[n] + width[n]
							&& y >= location[n] && y <= location[n] + height[n]) {
						newStatus = n;
						status = 17;
						velocityX1 = 1000;
						velocityY1 = 1500;
						break;
					}
				}
				if(x < 120 && y > 350) {
					newStatus = 5;
					previousReward = 2;
					status = 17;
					velocityX1 = 1000;
					velocityY1 = 1500;
				}
				else if(x < 240 && y > 350) {
					newStatus = 11;
					previousReward = 2;
					status = 17;
					velocityX1 = 1000;
					velocityY1 = 1500;
				}
				// Add Coin button
				else if(x > 550 && y < 100) {
					setBuyScreen(true);
				}
			}
			else if(status == 5) {
				int[] location = new int[]{185, 330, 180, 290, 340};
				int[] width = new int[]{180, 110, 100, 98, 100};
				int[] height = new int[]{174, 106, 95, 70, 100};
				for(int n = 0; n < location.length; n++) {
					if(x >= drawVariableYArray[n] && x <= drawVariableYArray[n] + width[n]
							&& y >= location[n] && y <= location[n] + height[n]) {
						// Items 0 and 1 toggle in place; the others animate to status 18.
						if(n == 0) {
							sound = !sound;
							Sound(sound);
						}
						else if(n == 1) {
							effects = !effects;
						}
						else {
							newStatus = n;
							status = 18;
							velocityX1 = 1000;
							velocityY1 = 1500;
						}
						break;
					}
				}
				if(x > 700 && y > 400) {
					DoBack();
				}
				else if(x > 550 && y < 100) {
					setBuyScreen(true);
				}
			} // End of settings
			else if(status == 26) {
				// When drawVariableY1 is 58, any touch goes back instead.
				if(drawVariableY1 != 58) {
					int[] location = new int[]{185, 330, 180, 290, 340};
					int[] width = new int[]{180, 110, 100, 98, 100};
					int[] height = new int[]{174, 106, 95, 70, 100};
					int[] prices = powerupPrices();
					// Count before toggling, so the cap below sees the selection as it was before
					// this touch.
					int selectedCount = 0;
					for(int n = 0; n < location.length; n++) {
						if(selected[n]) {
							selectedCount++;
						}
					}
					// At most three powerups can be selected at once
					for(int n = 0; n < location.length; n++) {
						if(x >= drawVariableYArray[n] && x <= drawVariableYArray[n] + width[n]
								&& y >= location[n] && y <= location[n] + height[n]) {
							// A fourth pick is refused, but deselecting is always allowed;
							// totalPrice always equals the sum of prices of selected items.
							if(selectedCount <= 2 || selected[n]) {
								selected[n] = !selected[n];
								if(selected[n]) {
									totalPrice += prices[n];
								}
								else {
									totalPrice -= prices[n];
								}
							}
							break;
						}
					}
					if(x > 400 && x < 600 && y < 100) {
						drawVariableY1 = 480;
						velocityY1 = 1000;
					}
					else if(x > 650 && y < 135) {
						// At tutorial step 22 powerup 0 must be chosen; otherwise the step drops
						// back to 21 and its message is shown again.
						if(tutorialIndex == 22 && !selected[0]) {
							tutorialIndex = 21;
							setTutorialMessage();
						}
						else if(totalPrice <= playerCoins) {
							// Only the coins are reset here; the selected flags stay set until a
							// release on status 10 clears them.
							updatePlayerCoins(totalPrice * -1);
							totalPrice = 0;
							if(effects) {
								PlayEffect(soundEffect1);
							}
							status = 9;
							velocityX1 = 1000;
							velocityY1 = 1500;
						}
						else {
							if(effects) {
								PlayEffect(soundEffect2);
							}
							confirmStatus = 104;
							setConfirmMessageBox("NO FUNDS", "Sorry you do not have enough coins for selected powerup(s). Buy more?");
						}
					}
					else if(x > 700 && y > 400) {
						DoBack();
					}
				}
				else {
					DoBack();
				}
			} // End of powerups
			else if(status == 15) {
				if(y >= 700 && x >= 360) {
					DoBack();
				}
			}
			else if(status == 16) { // Enter keyboard
				if(y > 390 && y < 480 && x > 150 && x < 330) {
					DoBack();
				}
				else if(y >= 480) {
					// Each key array holds two sets of 48-wide keys; only half is shown, centred
					// in 480, and keySwitched selects the second half.
					int x_2 = (480 - ((KeyboardClass.keys1.length / 2) * 48)) / 2; // left margin of the row
					int y_2 = 480; // top of the row
					String key = "";
					int x_slider = 0; // offset into the second half of the keys when switched
					if(keySwitched) {
						x_slider = KeyboardClass.keys1.length / 2;
					}
					if(y <= y_2 + 80) {
						key = "" + KeyboardClass.keys1[(x - x_2) / 48 + x_slider];
					}
					x_2 = (480 - ((KeyboardClass.keys2.length / 2) * 48)) / 2;
					y_2 += 80;
					x_slider = 0;
					if(keySwitched) {
						x_slider = KeyboardClass.keys2.length / 2;
					}
					// An empty key means no earlier row matched, so at most one row produces a
					// key.
					if(y <= y_2 + 80 && x >= x_2 && key.length() == 0) {
						if(x <= x_2 + (KeyboardClass.keys2.length / 2) * 48) {
							key = "" + KeyboardClass.keys2[(x - x_2) / 48 + x_slider];
						}
					}
					x_2 = (480 - ((KeyboardClass.keys3.length / 2) * 48)) / 2;
					y_2 += 80;
					x_slider = 0;
					if(keySwitched) {
						x_slider = KeyboardClass.keys3.length / 2;
					}
					if(y <= y_2 + 80 && x >= x_2 && key.length() == 0) {
						// The last 72 pixels of this row belong to backspace.
						if(x <= 480 - 72) {
							key = "" + KeyboardClass.keys3[(x - x_2) / 48 + x_slider];
						}
					}
					// Case switch and backspace
					if(y <= y_2 + 80 && x <= 72 && key.length() == 0) {
						isLowerCase = !isLowerCase;
					}
					if(y <= y_2 + 80 && x >= 480 - 72 && key.length() == 0) {
						if(fullNames.length() > 0) {
							fullNames = landerAlpha.backspace(fullNames);
						}
					}

					// Bottom row: key set switch, symbols and space
					x_2 = 0;
					y_2 += 80;
					// Key 1 switches the key set, keys 0 and 2 to 4 give a space, and from 5 on
					// keys4 is used, so key 6 gives keys4[1].
					if(y <= y_2 + 80 && key.length() == 0 && x < 480 && y > y_2) {
						int keyTouched = (x - x_2) / 48;
						if(keyTouched == 1) {
							keySwitched = !keySwitched;
						}
						else if(keyTouched > 4) {
							key = "" + KeyboardClass.keys4[keyTouched - 5];
						}
						else {
							key = " ";
						}
					}
					if(key.length() > 0) {
						if(!isLowerCase) {
							key = key.toUpperCase();
						}
						// The name is capped at 100 as measured by landerAlpha.length.
						if(landerAlpha.length(fullNames) < 100 ) {
							fullNames += key;
						}
					}
				}
			} // End of keyboard
		}
		// Set things to default
		selectedMenu = -1;
		cancelDown = false; okDown = false;
	} // End of Touch handler


}
