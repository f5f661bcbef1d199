package com.aldaria.taptodabeat;

import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class TapToDaBeatView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	int playerScore;
	int status, newStatus, previousStatus,selectedMenu, multiplier, multiplierFill, multiplierFillDisplay, multiplierPenalty,  gapMin, gapMax;
	int lastIndex,  gameSpeed, beatKeyCount, drawVariableX1, drawVariableY1, velocityX1, velocityY1, accuracyPoints;
	int selectedRapper, achievementLevel;
	ArrayList<BeatKey> beatKeys;
	boolean showConfirm = false;
	boolean showMessage = false;
	int variable1,  speedA, speedB, countdown, maxMultiplier, skillBonus;
	int[] drawVariableYArray;
	int confirmStatus, redBeats, blueBeats, greenBeats, previousCompleteStatus, currentRapAnimation, previousReward, tutorialIndex, skillLevel, playerMics, previousBuyStatus;
	boolean loading = false;
	boolean micUsed, newHighscore;
	int highestScore;
	double animationCount;
	boolean[] powerupsUsed;
	boolean okDown, isLowerCase, showTutorial;
	
	
	void loadVariables()
	{
		//Load all variables from savestate to system.
		variable1 = Integer.parseInt(GetValue("variable1"));
		drawVariableX1 = Integer.parseInt(GetValue("drawVariableX1"));
		drawVariableY1 = Integer.parseInt(GetValue("drawVariableY1"));
		velocityX1 = Integer.parseInt(GetValue("velocityX1"));
		velocityY1 = Integer.parseInt(GetValue("velocityY1"));
		playerScore = Integer.parseInt(GetValue("playerScore"));
		multiplier = Integer.parseInt(GetValue("multiplier"));
		multiplierFill = Integer.parseInt(GetValue("multiplierFill"));
		multiplierPenalty = Integer.parseInt(GetValue("multiplierPenalty"));
		multiplierFillDisplay = Integer.parseInt(GetValue("multiplierFillDisplay"));
		lastIndex = Integer.parseInt(GetValue("lastIndex"));
		gapMin =  Integer.parseInt(GetValue("gapMin"));
		gapMax =  Integer.parseInt(GetValue("gapMax"));
		gameSpeed =  Integer.parseInt(GetValue("gameSpeed"));
		beatKeyCount =  Integer.parseInt(GetValue("beatKeyCount"));
		playerMics =  Integer.parseInt(GetValue("playerMics"));
		speedA =  Integer.parseInt(GetValue("speedA"));
		speedB =  Integer.parseInt(GetValue("speedB"));
		maxMultiplier =  Integer.parseInt(GetValue("maxMultiplier"));
		skillLevel =  Integer.parseInt(GetValue("skillLevel"));
		accuracyPoints =  Integer.parseInt(GetValue("accuracyPoints"));
		previousReward =  Integer.parseInt(GetValue("previousReward"));
		tutorialIndex =  Integer.parseInt(GetValue("tutorialIndex"));
		// The key here is achievementLevelTomb, not the field name.
		achievementLevel =  Integer.parseInt(GetValue("achievementLevelTomb"));
		redBeats =  Integer.parseInt(GetValue("redBeats"));
		blueBeats =  Integer.parseInt(GetValue("blueBeats"));
		greenBeats =  Integer.parseInt(GetValue("greenBeats"));
		previousCompleteStatus =  Integer.parseInt(GetValue("previousCompleteStatus"));
		// Boolean.parseBoolean gives false for any value other than "true", ignoring case.
		micUsed = Boolean.parseBoolean(GetValue("micUsed"));
		skillBonus =  Integer.parseInt(GetValue("skillBonus"));
		currentRapAnimation =  Integer.parseInt(GetValue("currentRapAnimation"));
		animationCount = Double.parseDouble(GetValue("animationCount"));
		selectedRapper =  Integer.parseInt(GetValue("selectedRapper"));
		newHighscore =  Boolean.parseBoolean(GetValue("newHighscore"));
		highestScore =  Integer.parseInt(GetValue("currentHighest"));
		previousBuyStatus =  Integer.parseInt(GetValue("previousBuyStatus"));
		// Beat keys and powerups are restored only if beatKeysX0 has a value; otherwise beatKeys
		// and powerupsUsed keep their current contents.
		String stat =  GetValue("beatKeysX0");
		if(stat.length()>0)
		{
			// powerupsUsed must already be allocated; its length sets how many flags are read.
			for(int i = 0; i< powerupsUsed.length; i++)
			{
				powerupsUsed[i] = Boolean.parseBoolean(GetValue("powerupsUsed"+i));
			}
			beatKeys = new ArrayList<BeatKey>();
			// At most 10 beat keys are restored, stopping at the first empty beatKeysX entry.
			for(int i = 0; i< 10; i++)
			{
				//If at end of list stop.
				String str = GetValue("beatKeysX"+i);
				if(str.length()==0)
				{
					break;
				}
				beatKeys.add(new BeatKey(Integer.parseInt(GetValue("beatKeysX"+i)), Integer.parseInt(GetValue("beatKeysColor"+i)), Boolean.parseBoolean(GetValue("beatKeysProcessed"+i))));
			}
			
		}
	}
	
	boolean DoBack() throws Exception
	{
		boolean exit = false;
		// A message counts as open when showMessage is set, or in status 12, 15 or 22 when
		// drawVariableYArray[4] is 400. This branch, confirm, 104, 100/102 and 1/2 are checked
		// before the loading test, so they still respond while loading.
		if(showMessage|| ((status == 12 || status ==15 || status==22) && drawVariableYArray[4]== 400))
			//If Message Box is being displayed.
		{
			showMessage = false;
			if(drawVariableYArray[4]== 400)
			{
				if(status==12)
				{
					status=8;
				}
				else if(status==15)
				{
					status=7;
				}
				else if(status==22)
				{
					status =6;
				}
				velocityY1=1200;
			}
			else
			{
				okDown = false;
			}
		}
		else if(showConfirm)
		{
			rejectConfirm();
		}
		else if(status == 104)
		{
			setScreenWithStatus(previousBuyStatus, false);
		}
		else if(status == 102 || status == 100)
		{
			setRewardsScreen(24);
		}
		else if(status == 2||status==1)
		{
			AddValueCommit("status", "1");
			setRunning(false);
			System.exit(-1);
			exit=true;
		}
		else if(!loading)
		{
			//A BACK moves from one scene to another depending on the current "status".
			if(status==13)
			{
				// previousStatus 13 with status 17 lets a second Back go to the title screen.
				previousStatus= 13;
				newStatus=4;
				status = 17;
				velocityX1=1000;
				velocityY1=1500;
			}
			else if(previousStatus==13 && status ==17)
			{
				setTitleScreen();
			}	
			else if(status==10 && !showTutorial)
			{
				confirmStatus=2;
				setConfirmMessageBox("QUIT TO MENU", "Do you want to quit current game? All current progress will be lost.");
			}
			else if(countdown <= 0 && (status == 35 || status ==36))
			{
				if(!TapToDaBeatActivity.isAdMob)
				{
					fetchAdvert();
				}
				if(status==35)
				{
					checkResume();
				}
				else
				{
					continueGame();
				}
			}
			else if(status == 5)
			{
				status=23;
				velocityX1=1000;
				velocityY1=1000;
			}
			else if(status == 26)
			{
				if(drawVariableY1==58)
				{
					drawVariableY1=8;
					velocityY1 = 1000;
					this.isLowerCase=false;
				}
				else if(drawVariableY1==657)
				{
					drawVariableY1=656;
				}
				else
				{
					status=27;
					velocityX1=1000;
					velocityY1=800;
				}
			}
			else if(status == 24)
			{
				// Back is ignored until drawVariableYArray[0] reaches 400.
				if(drawVariableYArray[0]>=400)
				{
					selectedMenu=10;
					status=25;
					velocityX1=1000;
					velocityY1=1500;
				}
			}
			else if(status == 4)
			{
				if(drawVariableYArray[0]>=400)
				{
					selectedMenu=10;
					status=28;
					velocityX1=1000;
					velocityY1=1500;
				}
			}
			else if(status == 22)
			{
				setTitleScreen();
			}
			else if(status == 34)
			{
				setGameoverScreen();
			}
		}
		return exit;
	}
	
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		// getAction() keeps the pointer index bits, so secondary-pointer down and up events match
		// no case and are ignored.
		int eventAction = event.getAction();
		switch(eventAction)
		{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
				{
					try
					{
						ProcessTouchDown(event, eventAction);
					}
					catch(Exception e)
					{
						// Errors are logged and dropped so a bad touch never propagates out of the
						// event handler.
						Log.d(this.getClass().getName(), "Touch Error:"+e.getMessage());
					}
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					try
					{
						ProcessTouchRelease(event);
					}
					catch(Exception e)
					{
						Log.d(this.getClass().getName(), "Touch Error:"+e.getMessage());
					}
					break;
				}
		}
		// Returning true for every event, including ACTION_DOWN, keeps the later MOVE and UP
		// events of the gesture coming to this view.
		return true;
	}
}
