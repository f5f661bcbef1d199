package com.aldaria.taptodabeat;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TapToDaBeatView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable 
{	
	int selectedMenu;
	
	int drawVariableX2;//message box entry/exit
	
	int currentDay;
	
	int tutorialIndex;
	
	int[] drawVariableYArray;
	
	int variable1;
	
	boolean[] selected;
	
	double rewardTimeLeft;
	
	int achievementLevel;

    JavaSprite[] sprites;
    JavaSprite mask;
    JavaSprite messagebox;
    JavaSprite yesbutton;
    JavaSprite nobutton;
    JavaSprite coin;
    JavaSprite loadingScreen;
    JavaSprite loadingImage;
    JavaSprite messageImage;
	
	Paint font1;
	Paint font2;
	Paint font3;
	Paint rewardFont;
	
	LanderAlpha landerAlpha;
	
	int status;
	
	String titleString;
	String messageString;
	
	Achievements[] achievements;
	
	boolean okDown;
	boolean cancelDown;
	
	int connectionStatus;
	
	JavaSprite[] particles;
	
	boolean loading = false;
	
	float scale = 0.5f;
	
	class TapToDaBeatThread extends Thread
	{
		void drawMessageBox(Canvas spriteBatch, boolean isConfirm)
		{
			mask.setRefPixelPosition(0, 0);
			mask.paint(spriteBatch);
			
			int y = 58;
			int x = 126;
			messagebox.setRefPixelPosition(x, y);
			messagebox.paint(spriteBatch);
			
			x = 176;
			y = 78;
			landerAlpha.DrawString(spriteBatch, font3, titleString, x, y, 447, -16777216, false);
			
			y = 125;
			if(messageImage != null)
			{
				//image is scaled to a fixed height and centred horizontally
				float height = 100.0f;
				float scale = height / messageImage.getHeight();
				// The cast covers the whole difference, and the halving is then integer division.
				// For example, a 200x50 image gets scale 2.0 and is drawn 400 wide, so xx = (800 -
				// 400) / 2 = 200. This local scale hides the view's own scale field.
				int xx = (int)(800.0f - messageImage.getWidth() * scale) / 2;
				messageImage.setRefPixelPosition(xx, y);
				messageImage.ScalePaint(spriteBatch, scale, false, false);
				// The text starts below the 100-pixel image, or 30 pixels lower when there is no
				// image.
				y += (int)height;
			}
			else
			{
				y += 30;
			}
			
			// Each "\n"-separated line is drawn 25 pixels below the previous one.
			String[] messages = messageString.split("\n");
			for(int i = 0; i < messages.length; i++)
			{
				landerAlpha.DrawString(spriteBatch, font2, messages[i], x, y + i * 25, 447, LanderAlpha.SADDLE_BROWN, LanderAlpha.LEFT, false);
			}
			
			y = 307;
			if(!isConfirm)
			{
				drawOkButton(spriteBatch);
			}
			else
			{
				yesbutton.setFrame(0);
				if(okDown)
				{
					yesbutton.setFrame(1);
				}
				yesbutton.setRefPixelPosition(x, y);
				yesbutton.paint(spriteBatch);
				
				x = 538;
				nobutton.setFrame(0);
				if(cancelDown)
				{
					nobutton.setFrame(1);
				}
				nobutton.setRefPixelPosition(x, y);
				nobutton.paint(spriteBatch);
			}
		}
		
		void drawTutorialMessageBox(Canvas spriteBatch)
		{
			mask.setRefPixelPosition(0, 0);
			mask.paint(spriteBatch);
			
			drawTutorialVisual(spriteBatch);
			
			int[][] coordinates = tutorialCoordinates();
			// tutorialIndex must be a valid row of tutorialCoordinates().
			sprites[15].setRefPixelPosition(coordinates[tutorialIndex][0], coordinates[tutorialIndex][1]);
			sprites[15].paint(spriteBatch);
			
			int x = coordinates[tutorialIndex][0] + 10;
			landerAlpha.DrawString(spriteBatch, font1, messageString, x, coordinates[tutorialIndex][1] + 20, 280, LanderAlpha.SADDLE_BROWN, LanderAlpha.CENTER, false);
			
			drawOkButton(spriteBatch, coordinates[tutorialIndex][0] + 107, coordinates[tutorialIndex][1] + 140);
		}
		
		//draws the game element the current tutorial step talks about
		void drawTutorialVisual(Canvas spriteBatch)
		{
			if(tutorialIndex == 2 || tutorialIndex == 4 || tutorialIndex == 9)
			{
				drawTimeLine(spriteBatch);
			}
			else if(tutorialIndex == 3)
			{
				drawBeatKeys(spriteBatch);
			}
			else if(tutorialIndex == 8 || tutorialIndex == 10)
			{
				drawMultiplier(spriteBatch);
			}
			else if(tutorialIndex == 13 || tutorialIndex == 14)
			{
				drawScoreAndLives(spriteBatch);
			}
			else if((tutorialIndex == 20 || tutorialIndex == 21) && variable1 > 200)
			{
				sprites[3].setFrame(0);
				sprites[3].setRefPixelPosition(drawVariableYArray[0] - 150, 247);
				sprites[3].paint(spriteBatch);
				
				sprites[4].setFrame(0);
				sprites[4].setRefPixelPosition(drawVariableYArray[0] - 150 + 5, 225);
				sprites[4].paint(spriteBatch);
				
				// Hovering (selectedMenu 0) overrides the selected state. Only the non-hover
				// branches also set sprites[11].
				if(selectedMenu == 0)
				{
					sprites[5].setFrame(1);
				}
				else if(!selected[0])
				{
					sprites[5].setFrame(0);
					sprites[11].setFrame(0);
				}
				else
				{
					sprites[5].setFrame(2);
					sprites[11].setFrame(1);
				}
				sprites[5].setRefPixelPosition(drawVariableYArray[0], 185);
				sprites[5].paint(spriteBatch);
			}
		}
		
		void drawBackground(Canvas spriteBatch)
		{
			loadingScreen.setRefPixelPosition(0, 0);
			loadingScreen.paint(spriteBatch);
			
			// variable1 must stay below particles.length * 100. A value of 250 picks particles[2].
			int particleIndex = variable1 / 100;
			particles[particleIndex].setRefPixelPosition(0, 0);
			particles[particleIndex].paint(spriteBatch);
		}
		
		void drawMenus(Canvas spriteBatch, int menuStart)
		{
		}
		
		void drawTitle(Canvas spriteBatch, int index)
		{
			sprites[1].setRefPixelPosition(20, 0);
			sprites[1].paint(spriteBatch);
			sprites[2].setRefPixelPosition(87, 51);
			sprites[2].paint(spriteBatch);
		}
		
		void drawSubmitScreen(Canvas spriteBatch)
		{
			drawBackground(spriteBatch);
			
			mask.setRefPixelPosition(0, 0);
			mask.paint(spriteBatch);
			
			int y = 58;
			int x = 126;
			messagebox.setRefPixelPosition(x, y);
			messagebox.paint(spriteBatch);
			
			String msg = "POSTING TO LEADERBOARDS";
			// status 37 is checked first, then 387, then loading. Otherwise the leaderboard text
			// stays.
			if(status == 37)
			{
				msg = "POSTING TO FACEBOOK";
			}
			else if(status == 387)
			{
				msg = "PROCESSING";
			}
			else if(loading)
			{
				msg = "LOADING";
			}
			landerAlpha.DrawString(spriteBatch, font2, msg, 0, 150, 800, -65536, false);
			
			//the three loading images light up one after another
			int[] xStarts = {196, 350, 503};
			for(int i = 0; i < xStarts.length; i++)
			{
				// Both bounds are exclusive, so at exactly 130 or 260 no image is lit, and above
				// 390 none is lit. A variable1 of 200 lights only the middle image.
				if(variable1 > i * 130 && variable1 < (i + 1) * 130)
				{
					loadingImage.setFrame(i + 3);
				}
				else
				{
					loadingImage.setFrame(i);
				}
				loadingImage.setRefPixelPosition(xStarts[i], 200);
				loadingImage.paint(spriteBatch);
			}
		}
		
		void drawRewardScreen(Canvas spriteBatch)
		{
			drawBackground(spriteBatch);
			
			//achievement board
			int achievementBoardX = drawVariableYArray[0] - 400;
			sprites[1].setRefPixelPosition(achievementBoardX, 20);
			sprites[1].paint(spriteBatch);
			
			int[] achievementYs = new int[3];
			achievementYs[0] = 90;
			achievementYs[1] = 190;
			achievementYs[2] = 300;
			
			landerAlpha.DrawString(spriteBatch, rewardFont, "Skill level " + (achievementLevel + 1) + " of 16", achievementBoardX, 55, 374, -16711681, false);
			
			for(int i = 0; i < achievements.length; i++)
			{
				// A null entry ends the list and prints "COMPLETED" once. Only three rows exist in
				// achievementYs, so a null must appear within the first three entries.
				if(achievements[i] == null)
				{
					landerAlpha.DrawString(spriteBatch, font3, "COMPLETED", achievementBoardX, 210, 374, -16777216, false);
					break;
				}
				
				landerAlpha.DrawString(spriteBatch, rewardFont, achievements[i].description, achievementBoardX + 15, achievementYs[i], 330, -16777216, LanderAlpha.LEFT, false);
				
				//progress bar background
				sprites[4].setFrame(0);
				sprites[4].setRefPixelPosition(achievementBoardX + 15, achievementYs[i] + 50);
				sprites[4].paint(spriteBatch);
				
				//progress bar fill
				int length = achievements[i].getCompletedValue() * 220 / achievements[i].value;
				sprites[4].setFrame(1);
				sprites[4].setRefPixelPosition(achievementBoardX + 15, achievementYs[i] + 50);
				if(length > 0)
				{
					sprites[4].paintHorizontally(spriteBatch, length);
				}
				
				// && binds tighter than ||. In status 30, a selected completed achievement keeps
				// its highlight or plain frame until variable1 passes 200. In every other status,
				// a completed one always shows frame 2.
				if(achievements[i].isCompleted() && (status != 30 || !selected[i] || variable1 > 200 && selected[i]))
				{
					sprites[5].setFrame(2);
				}
				else if(selectedMenu == i)
				{
					sprites[5].setFrame(1);
				}
				else
				{
					sprites[5].setFrame(0);
				}
				sprites[5].setRefPixelPosition(achievementBoardX + 240, achievementYs[i] + 50);
				sprites[5].paint(spriteBatch);
				
				if(status != 4 && !achievements[i].isCompleted())
				{
					// The reward grows by 500 per skill level, so level 2 shows 2000.
					landerAlpha.DrawString(spriteBatch, rewardFont, numberString(achievementLevel * 500 + 1000), achievementBoardX + 250, achievementYs[i] + 45, 80, -1, LanderAlpha.RIGHT, false);
				}
			}
			
			//daily rewards board
			int dailyBoardX = 800 - drawVariableYArray[0];
			if(status == 32 || status == 33)
			{
				dailyBoardX = 400;
			}
			sprites[2].setRefPixelPosition(dailyBoardX, 20);
			sprites[2].paint(spriteBatch);
			
			int y = 85;
			int[] prizes = dailyRewards();
			for(int i = 0; i < 5; i++)
			{
				int height = 50;
				// Past days take 48 pixels, today takes 95 to fit its message and bar, and future
				// days take 50. Each row is stacked below the previous one.
				if(i < currentDay)
				{
					sprites[6].setFrame(1);
					height = 48;
				}
				else if(i == currentDay)
				{
					sprites[6].setFrame(2);
					height = 95;
				}
				else
				{
					sprites[6].setFrame(0);
				}
				sprites[6].setRefPixelPosition(dailyBoardX, y);
				sprites[6].paint(spriteBatch);
				
				String dayText = "DAY" + (i + 1);
				int color = -1;
				if(i == currentDay)
				{
					dayText = "TODAY";
					color = -16777216;
					
					// The target rises by 2000 per day. On currentDay 2 it is 9000, and the
					// message asks for 3 games.
					int scoreLimit = currentDay * 2000 + 5000;
					String message = "INTERNET CONNECTION REQUIRED";
					if(connectionStatus == 1)
					{
						message = "CONNECTING";
						// One dot is added for every 100 of variable1.
						for(int j = 0; j < variable1 / 100; j++)
						{
							message += ".";
						}
					}
					else if(connectionStatus == 2 || rewardTimeLeft > 0.0)
					{
						message = "Score above " + numberString(scoreLimit) + " in " + (currentDay + 1) + " game(s).";
					}
					landerAlpha.DrawString(spriteBatch, rewardFont, message, dailyBoardX + 20, y + 45, 330, LanderAlpha.SADDLE_BROWN, LanderAlpha.LEFT, false);
					
					sprites[4].setFrame(0);
					sprites[4].setRefPixelPosition(dailyBoardX + 15, y + 75);
					sprites[4].paint(spriteBatch);
					
					// A one-game day fills the whole 220-pixel bar after one game. Day 2
					// (currentDay 1) needs two games, and one game there gives 110.
					int length = Achievements.getRewardGamesPlayed() * 220 / (currentDay + 1);
					sprites[4].setFrame(1);
					sprites[4].setRefPixelPosition(dailyBoardX + 15, y + 75);
					if(length > 0)
					{
						sprites[4].paintHorizontally(spriteBatch, length);
					}
					
					drawTimeLeft(spriteBatch, dailyBoardX + 250, y + 70, -16777216);
				}
				
				landerAlpha.DrawString(spriteBatch, font2, dayText, dailyBoardX + 20, y + 5, 120, color, LanderAlpha.LEFT, false);
				
				coin.setRefPixelPosition(dailyBoardX + 330, y + 15);
				coin.paint(spriteBatch);
				
				landerAlpha.DrawString(spriteBatch, font2, numberString(prizes[i]), dailyBoardX, y + 10, 330, color, LanderAlpha.RIGHT, false);
				
				y += height;
			}
			
			drawPlayerCoins(spriteBatch, 50, 420, 0);
			
			//buttons appear once the boards have slid in
			if(drawVariableYArray[0] >= 400 && (status == 4 || status == 24))
			{
				if(selectedMenu == 10)
				{
					sprites[10].setFrame(1);
				}
				else
				{
					sprites[10].setFrame(0);
				}
				sprites[10].setRefPixelPosition(720, 400);
				sprites[10].paint(spriteBatch);
				
				if(status == 24)
				{
					if(selectedMenu == 9)
					{
						sprites[11].setFrame(1);
					}
					else
					{
						sprites[11].setFrame(0);
					}
					sprites[11].setRefPixelPosition(400, 410);
					sprites[11].paint(spriteBatch);
				}
			}
		}
		
		//draws rewardTimeLeft as hh:mm:ss
		void drawTimeLeft(Canvas spriteBatch, int x, int y, int color)
		{
			// The cast applies before the division. For example, 3725.9 seconds gives 1 hour, 2
			// minutes and 5 seconds, shown as "01:02:05". Hours above 99 print with more digits.
			int hour = (int)rewardTimeLeft / 3600;
			int minute = (int)((rewardTimeLeft - hour * 3600) / 60.0);
			int seconds = (int)(rewardTimeLeft - (hour * 3600 + minute * 60));
			
			String left = "";
			if(hour < 10)
			{
				left += "0";
			}
			left += hour + ":";
			if(minute < 10)
			{
				left += "0";
			}
			left += minute + ":";
			if(seconds < 10)
			{
				left += "0";
			}
			left += seconds;
			
			landerAlpha.DrawString(spriteBatch, rewardFont, left, x, y, 340, color, LanderAlpha.LEFT, false);
		}
		
		void drawStatisticsScreen(Canvas spriteBatch)
		{
			drawBackground(spriteBatch);
			
			mask.setRefPixelPosition(0, 0);
			mask.paint(spriteBatch);
			
			messagebox.setRefPixelPosition(126, drawVariableX2);
			messagebox.paint(spriteBatch);
			
			landerAlpha.DrawString(spriteBatch, font3, "STATISTICS", 0, drawVariableX2 + 20, 800, -65536, false);
			
			String[] lefts = {"GAMES PLAYED: ", "HIGHEST SCORE: ", "POWERUPS USED: ", "COINS EARNED: ", "COINS SPENT: "};
			String[] rights = {numberString(Achievements.getGamesPlayed()),
					numberString(Achievements.getHighestScore()),
					numberString(Achievements.getPowerupsUsed()),
					numberString(Achievements.getCoinsEarned()),
					numberString(Achievements.getTotalCoinsSpent())};
			
			int y = 125;
			for(int i = 0; i < rights.length; i++)
			{
				// Each row slides on its own drawVariableYArray entry. Labels come in from the
				// left and values from the right, and they meet at the centre when the entry is
				// 400.
				landerAlpha.DrawString(spriteBatch, font1, lefts[i], drawVariableYArray[i] - 400, y, 400, -16777216, LanderAlpha.RIGHT, false);
				landerAlpha.DrawString(spriteBatch, font1, rights[i], 800 - drawVariableYArray[i], y, 400, LanderAlpha.SADDLE_BROWN, LanderAlpha.LEFT, false);
				
				//coin icon after the coin values
				if(i >= 3)
				{
					coin.setRefPixelPosition(LanderAlpha.textStop, y);
					coin.paint(spriteBatch);
				}
				y += 35;
			}
			
			// This is an exact match. The OK button shows only once the last row's slide value
			// lands on 400 itself.
			if(drawVariableYArray[4] == 400)
			{
				drawOkButton(spriteBatch);
			}
		}
	}
}
