package com.aldaria.taptodabeat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Game surface whose screen is chosen by the integer status. Touch handling works in an 800x480
 * layout, whatever the device size.
 */
public class TapToDaBeatView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    int status = 0;
    boolean loading = false;
    boolean effects = true;
    boolean showConfirm = false;
    boolean showMessage = false;
    boolean testing = true;
    boolean okDown;
    boolean cancelDown;
    boolean showTutorial;
    int tutorialIndex;
    
    int soundEffect1;
    int connectionStatus;
    
    boolean[] selected;
    int[] menuIntegers;
    int selectedMenu;
    char selectedChar;
    boolean keySwitched;
    int tombstatus;
    
    //Game elements
    ArrayList<BeatKey> beatKeys;
    int beatKeyCount;
    int playerCoins;
    int playerScore;
    int skillBonus;
    
    //Variables related to game data stored for processing
    int accuracyPoints;
    boolean[] powerupsUsed;
    boolean micUsed;
    int greenBeats;
    int blueBeats;
    int redBeats;
    
    //Achievements related
    Achievements[] achievements;
    int achievementLevel;
    int previousCompleteStatus;
    int lastIndex;
    
    int highestScore;
    int currentDay;
    double rewardTimeLeft;
    boolean dailyCompleted;
    Calendar nextDaily;
    
    int[] drawVariableYArray;
    int drawVariableX1;
    int drawVariableX2;
    int drawVariableY1;
    int velocityX1;
    int velocityY1;
    int countdown;
    
    public static int deviceWidth;
    public static int deviceHeight;
    
    void ProcessTouchDown(MotionEvent e, int who)
	{   
		// Scale the touch position to the 800x480 layout
		int y = (int)(e.getY() * 480.0f / deviceHeight);
        // On a 1600x960 screen, a touch at (1000, 600) maps to (500, 300).
        int x = (int)(e.getX() * 800.0f / deviceWidth);
		if (!loading)
	    {
	    	// Screens 12, 15 and 22 show the same OK box as a message once drawVariableYArray[4]
	    	// has reached 400. Only the centre button (x 300-500, y 300-400) counts.
	    	if (showMessage || ((status == 12 || status == 15 || status == 22) && drawVariableYArray[4] == 400))
    		{
    			if (x > 300 && x < 500 && y > 300 && y < 400)
    		    {
    	    		okDown = true;
    		    }
    			else
    			{
    				okDown = false;
    			}
    		}
	    	else if (showConfirm)
	    	{
	    		// OK is on the left and cancel on the right. A touch anywhere else clears both
	    		// flags.
	    		if (x > 126 && x < 276 && y > 300 && y < 400)
		    	{
	    			okDown = true;
		    	}
	    		else if (x > 523 && x < 673 && y > 300 && y < 400)
		    	{
	    			cancelDown = true;
		    	}
	    		else
	    		{
	    			okDown = false;
	    			cancelDown = false;
	    		}
	    	}
	    	else if (showTutorial)
	    	{
	    		int[][] array = tutorialCoordinates();
	    		// The button area is offset from the entry for tutorialIndex, so tutorialIndex
	    		// must stay within the 22 entries of tutorialCoordinates.
	    		if (x > (array[tutorialIndex][0] + 50) && x < (array[tutorialIndex][0] + 250) && y > (array[tutorialIndex][1] + 100) && y < (array[tutorialIndex][0] + 300))
		    	{
	    			okDown = true;
		    	}
	    	}
	    	else             
	    	{
	    		// The cancel corner only responds once the countdown has finished.
	    		if (countdown <= 0 && (status == 35 || status == 36))
	    		{
	    			if (x > 700 && y < 150)
		    		{
		    			cancelDown = true;
		    		}
		    		else
		    		{
		    			cancelDown = false;
		    		}
	    		}
	    		else if (status == 104)
	    		{
	    			if (y > 200 && y < 300)
		    		{
		    			// Columns are 200 wide, so x = 450 selects 2.
		    			selectedMenu = x / 200;
		    		}
		    		else
		    		{
		    			if (x > 700 && y > 400)
			    		{
		    				selectedMenu = 10;
			    		}
			    		else if (y > 400 && x > 200 && x < 600)
			    		{
			    			// The bottom row holds two 200-wide buttons from x = 200, so x = 450
			    			// gives (250 / 200) + 4 = 5.
			    			selectedMenu = (x - 200) / 200 + 4;
			    		}
		    		}
	    		}
	    		else if (status == 100 || status == 102)
	    		{
	    			if (x > 700 && y > 400)
		    		{
	    				selectedMenu = 10;
		    		}
	    			else if (x > 300 && x < 500 && y > 400)
		    		{
	    				selectedMenu = 9;
		    		}
	    		}
	    		else if ((status == 24 || status == 4))
	    		{
	    			if (x > 10 && x < 400 && y > 90 && y < 390)
		    		{
	    				if (status == 24)
			    		{
	    					// Rows are 100 tall from y = 90, so y = 250 gives 1.
	    					selectedMenu = (y - 90) / 100;
			    		}
		    		}
	    			else if (x > 700 && y > 400)
		    		{
	    				selectedMenu = 10;
		    		}
	    			else if (x > 350 && x < 600 && y > 400)
		    		{
	    				selectedMenu = 9;
		    		}
	    		}
	    		else if (status == 10)
	    		{
	    			if (y > 240 && x > 10 && x < 790)
	    			{
	    				// Three 260-wide lanes start at x = 10, so x = 600 gives lane 2. The lane
	    				// index is compared with the beat key's color.
	    				selectedMenu = (x - 10) / 260;
	    				// A lane already marked selected ignores further taps until its flag is
	    				// cleared again.
	    				if (!selected[selectedMenu])
	    				{
	    					selected[selectedMenu] = true;
	    					menuIntegers[selectedMenu] = 0;
	    					// The loop runs once, so only the last key in beatKeys is judged. An
	    					// empty list would throw here.
	    					for (int i = 1; i < 2; i++)
	    					{
    		    				BeatKey nextBeatkey = beatKeys.get(beatKeys.size() - i);
		    					if (nextBeatkey.x > 505 && nextBeatkey.x < 645 && !nextBeatkey.processed)
		    					{
		    						// The hit window runs from x 505 to 645, split at 575. The
		    						// score argument is the distance to the nearer edge, so x =
		    						// 560 gives 55, x = 600 gives 45, and 575 gives the maximum of
		    						// 70.
		    						if (nextBeatkey.x >= 505 && nextBeatkey.x < 575)
		    						{
		    							if (nextBeatkey.color == selectedMenu)
		    							{
		    								beatKeys.get(beatKeys.size() - i).processed = true;
			    							processScore(nextBeatkey.x - 505, nextBeatkey);
			    							keySwitched = true;
		    							}
		    							else
		    							{
		    								// A wrong lane costs a penalty and leaves the key
		    								// unprocessed, so it can still be hit.
		    								penalizePlayer();
		    							}
		    						}
		    						else if (nextBeatkey.x >= 575 && nextBeatkey.x < 645)
		    						{
		    							if (nextBeatkey.color == selectedMenu)
		    							{
		    								beatKeys.get(beatKeys.size() - i).processed = true;
			    							processScore(645 - nextBeatkey.x, nextBeatkey);
			    							keySwitched = true;
		    							}
		    							else
		    							{
		    								penalizePlayer();
		    							}
		    						}
		    					}
	    					}
	    				}
	    			}
	    		}
	    		else if (status == 15)
	    		{
	    			if (y > 125 && y < 725)
	    			{
	    				// Rows are 120 tall from y = 125, so y = 365 gives 2.
	    				selectedMenu = (y - 125) / 120;
	    			}
	    			else if (y >= 700 && x >= 360)
	    			{
	    				selectedMenu = 10;
	    			}
	    		}
	    		else if (status == 2 || status == 13)
	    		{   
	    			int[] yInt = new int[] {190, 315, 332, 342, 270};
	    			int[] wInt = new int[] {200, 140, 130, 90, 60};
	    			int[] hInt = new int[] {180, 115, 105, 82, 50};
	    			// Item x positions come from drawVariableYArray, so the boxes move with it.
	    			// The first matching box wins.
	    			for (int i = 0; i < yInt.length; i++)
	    			{
	    				if (x >= drawVariableYArray[i] && x <= (drawVariableYArray[i] + wInt[i]) && y >= yInt[i] && y <= (yInt[i] + hInt[i]))
	        			{
	        				selectedMenu = i;
	        				break;
	        			}
	    			}

	    			// These fixed regions are checked after the loop and overwrite any item picked
	    			// above.
	    			if (x < 120 && y > 350)
	    			{
	    				selectedMenu = 9;
	    			}
	    			else if (x < 240 && y > 350)
	    			{
	    				selectedMenu = 11;
	    			}
	    			else if (y > 150 && y < 280 && x > 100 && x < 400)
	    			{
	    				selectedMenu = 8;
	    			}
	    			else if (y > 300 && y < 420 && x > 100 && x < 400)
	    			{
	    				selectedMenu = 7;
	    			}
	    		}
	    		else if (status == 5 || status == 26)
	    		{   
	    			
	    			// The top button only works once drawVariableY1 has scrolled to -480 or
	    			// beyond.
	    			if (x > 400 && x < 600 && y < 100 && (drawVariableY1 <= -480))
	    			{
	    				selectedMenu = 8;
	    			}
	    			else if (drawVariableY1 <= -480 || status == 5)
	    			{
        				int[] yInt = new int[] {185, 330, 180, 290, 340};
		    			int[] wInt = new int[] {180, 110, 100, 98, 100};
		    			int[] hInt = new int[] {174, 106, 95, 70, 100};
		    			for (int i = 0; i < yInt.length; i++)
		    			{
		    				if (x >= drawVariableYArray[i] && x <= (drawVariableYArray[i] + wInt[i]) && y >= yInt[i] && y <= (yInt[i] + hInt[i]))
		        			{
		        				selectedMenu = i;
		        				break;
		        			}
		    			}
	        			if (x > 650 && y < 135)
		    			{
		    				selectedMenu = 9;
		    			}
		    			else if (x > 700 && y > 400)
		    			{
		    				selectedMenu = 10;
		    			}
	    			}
        		}
	    		else if (status == 16)
	    		{
	    			int xInt = 0;
    				int yInt = 0;
    				String selectedString = "";
    				if (y > 390 && y < 480 && x > 150 && x < 330)
    				{
    					selectedMenu = 0;
    				}
    				else if (y >= 480)
	    			{
    					// Keys are 48 wide and rows 80 tall, starting at y = 480, and each row is
    					// centred in a width of 480. Each keys array holds two layouts back to
    					// back, and keySwitched selects the second half. With 16 entries (8 per
    					// half), xInt = (480 - 384) / 2 = 48.
    					xInt = (480 - ((KeyboardClass.keys1.length / 2) * 48)) / 2;
    					yInt = 480;
    					int keyStart = 0;
    					if (keySwitched)
    					{
    						keyStart = KeyboardClass.keys1.length / 2;
    					}
    					if (y <= 560)
    					{
    						selectedString = "" + KeyboardClass.keys1[((x - xInt) / 48) + keyStart];
    					}
    					xInt = (480 - ((KeyboardClass.keys2.length / 2) * 48)) / 2;
    					yInt += 80;
    					keyStart = 0;
    					if (keySwitched)
    					{
    						keyStart = KeyboardClass.keys2.length / 2;
    					}
    					// Later rows only fill selectedString if no earlier row produced a key.
    					if (y <= 640 && x >= xInt && selectedString.length() == 0 && x < xInt + ((KeyboardClass.keys2.length / 2) * 48))
    					{
    						selectedString = "" + KeyboardClass.keys2[((x - xInt) / 48) + keyStart];
    					}
    					xInt = (480 - ((KeyboardClass.keys3.length / 2) * 48)) / 2;
    					yInt += 80;
    					keyStart = 0;
    					if (keySwitched)
    					{
    						keyStart = KeyboardClass.keys3.length / 2;
    					}
    					if (y <= 720 && x >= xInt && selectedString.length() == 0 && x < 408)
    					{
    						selectedString = "" + KeyboardClass.keys3[((x - xInt) / 48) + keyStart];
        				}
    					// The far left of the third row acts as enter and x >= 408 as backspace.
    					if (y <= 720 && x <= 48 + 24 && selectedString.length() == 0 && y >= yInt)
    					{
    						selectedChar = '\r';
    					}
    					else if (y <= 720 && x >= 408 && selectedString.length() == 0)
	    				{
    						selectedChar = '\b';
	    				}
    					else 
    					{
	    					xInt = 0;
	    					yInt += 80;
	    					if (y <= 800 && selectedString.length() == 0 && x < (480) && y > yInt)
	    					{
		    					// Bottom row: key 0 is tab, key 1 is newline, keys 2-4 are space,
		    					// and keys 5 and up come from keys4 offset by 5.
		    					int selectedKey = ((x - xInt) / 48);
		    					if (selectedKey == 0)
		    					{
		    						selectedString = "\t";
		    					}
		    					else if (selectedKey == 1)
		    					{
		    						selectedString = "\n";
		    					}
		    					else if (selectedKey > 4)
		    					{
		    						selectedString = "" + KeyboardClass.keys4[selectedKey - 5];
		    					}
		    					else
		    					{
		    						selectedString = " ";
		    					}
	    					}
	    					if (selectedString.length() > 0)
		    				{
		    					selectedChar = selectedString.charAt(0);
		    				}
    						else
		    				{
    							// 'K' marks a touch that hit no key.
    							selectedChar = 'K';
		    				}
    					}
	    			}
	    			else
	    			{
	    				selectedChar = 'K';
	    			}
	    		}
	    	}
	    }
	}
	
	/**
	 * Inserts a comma every three digits from the right, so 1234567 becomes "1,234,567". The sign
	 * is treated like a digit, so -123456 comes out as "-,123,456".
	 */
	String numberString(int number)
    {
    	String returnVal = "";
    	String number1 = "" + number;
    	int counter = 0;
    	for (int i = number1.length() - 1; i >= 0; i--)
    	{
    		if (counter != 0 && (counter % 3) == 0)
    		{
    			returnVal = "," + returnVal;
    		}
    		returnVal = number1.toCharArray()[i] + returnVal;
    		counter += 1;
    	}
    	return returnVal;
    }
	
	/**
	 * A new array is returned on each call, with one price per powerup slot.
	 */
	int[] powerupPrices()
	{
		return new int[] {1000, 2500, 2000, 4000, 3000};
	}
	
	int[] dailyRewards()
	{
		return new int[] {1000, 2500, 5000, 10000, 20000};
	}
	
	int[][] tutorialCoordinates()
	{
		// 22 entries. Each new int[2] entry is {0, 0}.
		return new int[][] {new int[2], {250, 140}, {250, 200}, {250, 80}, {250, 200}, {250, 140}, 
				new int[2], {250, 140}, {250, 200}, {250, 200}, {250, 200}, {250, 140}, 
				new int[2], {250, 140}, {250, 140}, {250, 140}, 
				new int[2], {250, 140}, {250, 140}, {250, 140}, {450, 140}, {450, 140}};
	}
	
	void updatePlayerCoins(int coinValue)
	{
		// Positive amounts count as earned and negative ones add their magnitude to spent. Zero
		// changes neither.
		if (coinValue > 0)
        {
        	Achievements.setCoinsEarned(Achievements.getCoinsEarned() + coinValue);
        }
        else if (coinValue < 0)
        {
        	Achievements.setTotalCoinsSpent(Achievements.getTotalCoinsSpent() + coinValue*-1);
        }
		int value = 0;
		String temp = GetValue("PlayerCoins");
		// A missing stored value counts as 0 coins.
		if (temp.length() > 0)
		{
			value = Integer.parseInt(temp);
		}
		value += coinValue;
		AddValueCommit("PlayerCoins", "" + value);
		// The field mirrors the committed value.
		playerCoins = value;
	}
	
	void checkResume()
	{
		// A tombstatus above 2 restores that screen from the saved variables. Otherwise the title
		// screen is shown.
		startBackendRequest();
		try
		{
			if (tombstatus > 2)
			{
				loadVariables();
				setScreenWithStatus(tombstatus, false);
			}
			else
			{
				setTitleScreen();
			}
		}
		catch (Exception e) {}
		finally
		{
			// Reset even when restoring throws, so the same resume is not attempted again.
			// Exceptions from restoring are discarded.
			tombstatus = -1;
		}
	}
	
	void updateStatistics() throws Exception
	{
		int coinsEarned = 0;
		// With no beat keys there is no accuracy bonus, which also avoids dividing by zero.
		if (beatKeyCount > 0)
		{
			// Each key is worth at most 70 accuracy points. With 40 keys and 2100 points, the
			// percentage is 75, the bonus is 20 * 75 / 100 = 15, and 55 coins are awarded in
			// total.
			int percentage = (100 * accuracyPoints) / (beatKeyCount * 70); 
			coinsEarned = (beatKeyCount / 2) * percentage / 100; 
		}
		updatePlayerCoins(beatKeyCount + coinsEarned);
		// The skill bonus is added before the high score and daily reward checks, so both see the
		// final score.
		playerScore += skillBonus;
		if (playerScore > highestScore) //Update high score
		{
    		Achievements.setHighestScore(playerScore);
        }
		Achievements.setGamesPlayed(Achievements.getGamesPlayed() + 1); //Update total games played
		AddValueCommit("tutorial", "yes"); //Game has been played at least once
		checkDailyRewards();
	}
	
	void updateDailyRewardsCounter()
	{
		Calendar today = Calendar.getInstance();
		dailyCompleted = false;
		nextDaily = Calendar.getInstance();
		nextDaily.add(Calendar.HOUR, 24);
		currentDay = 0;
		if (testing)
		{
			testing = false;
		}
		String temp = GetValue("nextDaily");
		if (temp.length() > 0)
		{
			nextDaily.setTime(new Date(Long.parseLong(temp)));
			dailyCompleted = Boolean.parseBoolean(GetValue("dailyCompleted"));
			currentDay = Integer.parseInt(GetValue("currentDay"));
			// Anything other than 1 means the deadline is not later than now.
			int difference = nextDaily.compareTo(today);
			if (difference != 1)
			{
				if(connectionStatus != 1 && connectionStatus != 2 )
				{
					startBackendRequest();
				}
			}
			else
			{
				// Example: now 10:20:30 and next 14:05:10 on the same day gives 3 h, 44 min and 39
				// s, which is 13479 seconds.
				int hours = nextDaily.get(Calendar.HOUR_OF_DAY) - today.get(Calendar.HOUR_OF_DAY) - 1;
				if (nextDaily.get(Calendar.DAY_OF_MONTH) != today.get(Calendar.DAY_OF_MONTH))
				{
					hours = 23 - today.get(Calendar.HOUR_OF_DAY) + nextDaily.get(Calendar.HOUR_OF_DAY);
				}
				int minutes = 59 - today.get(Calendar.MINUTE) + nextDaily.get(Calendar.MINUTE);
				int seconds = 59 - today.get(Calendar.SECOND) + nextDaily.get(Calendar.SECOND);
				rewardTimeLeft = 1.0f * (hours * 3600 + minutes * 60 + seconds);
				
			}
		}
		else
		{
			// With no stored deadline, reward progress and time left start from zero.
			Achievements.setRewardGamesPlayed(0);
			rewardTimeLeft = 0.0;
			if(connectionStatus != 1)
			{
				startBackendRequest();
			}
		}
	}
	
	void checkDailyRewards() throws Exception
	{
		lastIndex = 0;
		setRewardsScreen(29);
		boolean dailyCompleted = false;
		String temp = GetValue("dailyCompleted");
		if (temp.length() > 0)
		{
			dailyCompleted = Boolean.parseBoolean(temp);
		}
		int scoreNeeded = currentDay * 2000 + 5000; //5000, 7000, 9000, 11000, 13000, 15000, ...
		// A stored completion is cleared once the reward game count no longer equals currentDay +
		// 1.
		if (dailyCompleted && Achievements.getRewardGamesPlayed() != currentDay + 1)
		{
			dailyCompleted = false;
			AddValueCommit("dailyCompleted", "" + dailyCompleted);
		}
		// The daily reward only progresses when connectionStatus is 2.
		if (!dailyCompleted && playerScore >= scoreNeeded && connectionStatus == 2)
		{   
			Achievements.setRewardGamesPlayed(Achievements.getRewardGamesPlayed() + 1);
			// Completion needs exactly currentDay + 1 qualifying games. This path skips
			// checkAchievements, and previousCompleteStatus 31 later lets type 8 achievements
			// count it.
			if (Achievements.getRewardGamesPlayed() == currentDay + 1)
			{
				status = 29;
				AddValueCommit("dailyCompleted", "true");
				previousCompleteStatus = 31;
			}
			else
			{
				checkAchievements(true);
			}
		}
		else
		{
			checkAchievements(true);
		}
	}
	
	/**
	 * Walks achievements from lastIndex onward, updating each incomplete one once per call. It
	 * stops at the first one that becomes complete, shows it (status 30) and returns without
	 * advancing lastIndex. When called again, that entry is already complete and is skipped. If
	 * valid is false, only the level check below runs.
	 */
	void checkAchievements(boolean valid)
	{ 
		achievements = Achievements.GetAchievements();
		int originalLevel = Achievements.getAchievementLevel();
		while (lastIndex < achievements.length && valid)
		{
			if (!achievements[lastIndex].isCompleted())
			{
				if (achievements[lastIndex].type == 0)
				{
					achievements[lastIndex].updateCompletedValue(playerScore);
				}
				else if (achievements[lastIndex].type == 13) //Completed game without using powerups   
				{
					if (!powerupsUsed[0] && !powerupsUsed[1] && !powerupsUsed[2] && !powerupsUsed[3] && !powerupsUsed[4])
					{
						achievements[lastIndex].updateCompletedValue(playerScore);
					}
					else 
					{
						achievements[lastIndex].updateCompletedValue(0);
					}
				}
				else if (achievements[lastIndex].type == 1 && powerupsUsed[0])
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 2 && powerupsUsed[1])
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 4 && powerupsUsed[2])
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 5 && powerupsUsed[3])
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 7 && powerupsUsed[4])
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 3)
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 8 && previousCompleteStatus == 31) //Completed daily reward
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 9) //Pick specific number of red beats in one or more games
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + redBeats);
				}
				else if (achievements[lastIndex].type == 10) //Pick specific number of blue beats in one or more games
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + blueBeats);
				}
				else if (achievements[lastIndex].type == 11) //Pick specific number of green beats in one or more games
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + greenBeats);
				}
				else if (achievements[lastIndex].type == 12) //Pick specific number of any beats in one or more games
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + greenBeats + blueBeats + redBeats);
				}
				else if (achievements[lastIndex].type == 14) //Use at least specific number of different powerups in one game  
				{
					int counter = 0;
					for (int i = 0; i < powerupsUsed.length; i++)
					{
						if (powerupsUsed[i])
						{
							counter++;
						}
					}
					if (counter >= 2)
					{
						achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1); 
					}
				}
				else if (achievements[lastIndex].type == 15) //Use at least specific number of different powerups in one game  
				{
					int counter = 0;
					for (int i = 0; i < powerupsUsed.length; i++)
					{
						if (powerupsUsed[i])
						{
							counter++;
						}
					}
					if (counter >= 3)
					{
						achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1); 
					}
				}
				else if (achievements[lastIndex].type == 16 && powerupsUsed[0] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 17 && powerupsUsed[1] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 18 && powerupsUsed[2] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 19 && powerupsUsed[4] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 20 && powerupsUsed[0] && powerupsUsed[1] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 21 && powerupsUsed[2] && powerupsUsed[1] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 22 && powerupsUsed[2] && powerupsUsed[4] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 23 && powerupsUsed[0] && powerupsUsed[4] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 24 && powerupsUsed[4] && powerupsUsed[1] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == 25 && micUsed && powerupsUsed[1]) //Used the microphone together with the second powerup  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				if (achievements[lastIndex].isCompleted())
				{
					status = 30;
					drawVariableY1 = 0;
					resetSelected();
					selected[lastIndex] = true;
					if (effects)
					{
						PlayEffect(soundEffect1);
					}
					return;
				}
			}
			lastIndex++;
		}
		int achievementsCompleted = 0;
		for (int i = 0; i < achievements.length; i++)
		{
			if (achievements[i].isCompleted())
			{
				achievementsCompleted++;
			}
		}
		// Exactly three completed achievements with a level below 15 triggers a level-up.
		if (achievementsCompleted == 3 && originalLevel < 15) //All achievements of this level completed: level up
		{
			previousCompleteStatus = 30;
			Achievements.updateAchievementLevel();
    		status = 32;
    		drawVariableX1 = 480;
    		drawVariableX2 = 0;
    		velocityX1 = 1000;
    		velocityY1 = 800;
    		if (effects)
			{
				PlayEffect(soundEffect1);
			}
		}
		else if (previousCompleteStatus == 24)
		{
			status = 24;
		}
		else
		{
			previousCompleteStatus = 1;
			status = 4;
		}
		
	}
	
	void completeAchievement(int index) //Completes an achievement immediately in exchange for coins
	{ 
		lastIndex = 0;
		// Setting the completed value to the target completes the achievement.
		achievements[index].updateCompletedValue(achievements[index].value);
		// The cost is 1000 plus 500 per level, so level 2 costs 2000 coins. The negative amount is
		// counted as coins spent.
		updatePlayerCoins((achievementLevel * 500 + 1000) * -1);
		previousCompleteStatus = 24;
		status = 30;
		drawVariableY1 = 0;
		resetSelected();
		selected[index] = true;
		if (effects)
		{
			PlayEffect(soundEffect1);
		}
	}
}
