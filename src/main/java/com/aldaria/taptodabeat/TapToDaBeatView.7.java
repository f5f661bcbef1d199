package com.aldaria.taptodabeat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

/*
 * TapToDaBeatThread's update step advances timers, animations, scores and
 * screen transitions once per frame.
 */
public class TapToDaBeatView extends SurfaceView implements SurfaceHolder.Callback, Runnable {	
	
	class TapToDaBeatThread extends Thread{

		/**
		 * Runs once per frame and advances the current screen's animation by the real time since
		 * the previous frame. Nothing here blocks; the screen changes are triggered by position
		 * thresholds.
		 */
		private void OnUpdate() {
    		long now = System.currentTimeMillis();
    		// If the clock reads earlier than the previous frame, the whole frame is skipped and
    		// mLastTime is left alone.
    		if(mLastTime <= now) {
    			// On the first frame there is no previous time, so the step is zero rather than
    			// the whole epoch.
    			if(mLastTime == 0){
    				mLastTime = now;
    			}
    			
    			// Step in seconds; a 16 ms frame gives 0.016, so a speed of 1000 moves 16 units.
    			gameTime = (now - mLastTime) / 1000.0;
    			mLastTime = now;
    			
    			try{
	    			// Elapsed time in milliseconds
	    			variable1 += (int) (1000 * (float) gameTime);
	    			// Everywhere except status 1 this counter wraps every 400 ms. In status 1 it
	    			// keeps climbing to the 3000 ms advert check.
	    			if(status != 1 && variable1 >= 400){
	    				variable1 = 0;
	    			}
	    			
	    			// While loading or while a dialog is open, everything freezes, including the
	    			// reward timer.
	    			if(!loading && !showConfirm && !showMessage){
	    				
	    				if(rewardTimeLeft > 0){
	    					rewardTimeLeft -= gameTime;
	    					// Fires once, because the outer check needs a positive value and it is
	    					// now at or below zero.
	    					if(rewardTimeLeft <= 0)
	    						startBackendRequest();
	    				}
	    				
	    				if(showTutorial){
	    					drawVariableX2 += (int) (450 * (float) gameTime);
	    					if(tutorialIndex == 2 && drawVariableX2 >= 700)
	    						drawVariableX2 = 0;
	    					else if(tutorialIndex == 4 && (drawVariableX2 > 220)){
	    						drawVariableX2 = 0;
	    					}else if(tutorialIndex == 8 && (drawVariableX2 > 390)){
	    						drawVariableX2 = 0;
	    					}
	    				}else{
			    			if(status == 100){
			    				
			    				playerScore += (int) (100 * gameTime);
			    				
				    		}else if(status == 101){
			    				//if player hasn't stopped spinning, keep adding to score
			    				if(multiplierFillDisplay > 150){
			    					playerScore += (int) (multiplierFillDisplay * gameTime);
			    					// The spin slows at tutorialIndex units per second. Scoring
			    					// stops once the display value falls to 150.
			    					multiplierFillDisplay -= (int) (tutorialIndex * gameTime);
			    				}else{
			    					// The wheel is 1500 units in ten 150-unit segments, and the
			    					// wheel stops when the offset inside a segment is exactly 125.
			    					// For example, 3170 gives 170 and then 20, so it keeps moving
			    					// forward.
			    					int mod = playerScore%1500%150;
			    					
			    					if(mod > 125){
			    						playerScore -= (int) (multiplierFillDisplay * gameTime);
			    						
			    						mod = playerScore%1500%150;
			    						// Stepping back may jump past 125, so it is snapped to
			    						// exactly 125.
			    						if(mod < 125)
				    						playerScore += 125 - mod;
			    						
			    					}else if(mod < 125){
			    						playerScore += (int) (multiplierFillDisplay * gameTime);
			    						
			    						mod = playerScore%1500%150;
			    						
			    						// Stepping forward may pass 125, so it is pulled back to
			    						// exactly 125.
			    						if(mod > 125){
				    						playerScore += 125 - mod;
				    					}
			    					}else{
			    						
			    						//reward player
			    						status = 102;
			    						
			    						int amount = 500;
			    						
			    						// With the offset at 125, a score of 1625 gives index
			    						// 0+3=3, which is odd and pays (1+1)*2000=4000. Indices
			    						// run 0..9; even ones pay 500, and odd ones 1,3,5,7,9 pay
			    						// 2000 to 10000.
			    						int wheelIndex = ((playerScore%1500)/150)+3;
			    			    		wheelIndex = wheelIndex % 10;
			    			    		if(wheelIndex % 2 == 1){
			    			    			amount = ((wheelIndex/2) + 1) * 2000;
			    			    		}
			    			    		
			    						//give player coins
			    						updatePlayerCoins(amount);
			    						
			    						//set message box
			    	   		         	setMessageBox("SPIN BONUS", "Congratulations!!! You have been awarded " + numberString(amount) + "coins .",  R.drawable.goldcoins, 152, 100);
			    					}
			    				}
				    		} else if(status == 3){
			    				// Both coordinates shrink at the same speed velocityX1. The mic
			    				// prompt waits until both are below zero.
			    				drawVariableX1 -= (int) (velocityX1 * (float) gameTime);
			    				drawVariableY1 -= (int) (velocityX1 * (float) gameTime);
			    				
			    				if(drawVariableY1 < 0 && drawVariableX1 < 0){	
			    					// The mic is offered only if micUsed is false, and only when
			    					// an image advert is loaded outside AdMob, the activity has an
			    					// advert, or a free mic is held.
			    					if(((advertWithImage != null && advertWithImage.advertImage != null && !TapToDaBeatActivity.isAdMob) || (TapToDaBeatActivity.tapToDaBeatActivity.hasAdvert()) || freeMic) && !micUsed){
			    						// Tells the confirm handler which question was answered.
			    						confirmStatus = 36;
			    						
			    						String message = "View advert for free one mic to continue?";
			    						if(freeMic){
			    							message = "Use your free one mic to continue?";
			    						}
			    						
			    						setConfirmMessageBox("FREE MIC", message,  R.drawable.onemic,  110, 106);
			    					}else{
			    						setGameoverWait();
			    					}
			    				}
			    			}else if(status == 32){
			    				drawVariableYArray[0] -= (int) (velocityY1 * (float) gameTime);
			    				if(drawVariableYArray[0] <= 0){
			    					drawVariableYArray[0] = 0;
			    					
			    					// Achievements are loaded once, on the frame the panel reaches
			    					// the top, before the panel reverses at 800 per second.
			    					achievementLevel = Achievements.getAchievementLevel();
			    					achievements = Achievements.GetAchievements(achievementLevel);
			    					
			    					status = 33;
			    					
			    					velocityX1 = 1000;
			    					velocityY1 = 800;
			    				}
			    			}else if(status == 33){
			    				drawVariableYArray[0] += (int) (velocityY1 * (float) gameTime);
			    				if(drawVariableYArray[0] > 400){
			    					drawVariableYArray[0] = 400;
			    					
			    					if(previousCompleteStatus == 24)
			    						status = 24;
			    					else
			    						status = 4;
			    					
			    					// Level 2 gives 1000+2*500=2000 coins.
			    					int amount = (1000 + (achievementLevel * 500));
			    					
			    					//set message box
			    	    		    setMessageBox("SKILL BONUS", "Congratulations!!! You have been awarded " + numberString(amount) + "coins .",  R.drawable.goldcoins,  152, 100);
			    	    		    
			    	    		    //update your coins
			    	        		updatePlayerCoins(amount);
			    	    		    
			    					if(effects)
			    						PlayEffect(soundEffect1);
			    				}
			    			}else if(status == 24 || status == 4 || status == 29 || status == 30 || status == 31){
			    				drawVariableYArray[0] += (int) (velocityY1 * (float) gameTime);
			    				if(drawVariableYArray[0] > 400){
			    					drawVariableYArray[0] = 400;
			    					
			    					if(status == 29){
			    						//get coins to display
			    						int amount = dailyRewards()[(currentDay)];
			    						
			    						//set message box
			    	    		        setMessageBox("DAILY CHALLENGE BONUS", "Congratulations!!! You have been awarded " + numberString(amount) + "coins .",  R.drawable.goldcoins,  152, 100);
			    	    		        
			    	    		        //update your coins
			    	        		    updatePlayerCoins(amount);
			    	        		    
			    	        		    if(effects)
				    						PlayEffect(soundEffect1);
			    	    		        
			    						// Moving to 31 in the same frame means the daily reward is
			    						// paid only once.
			    						status = 31;
			    					}
			    				}
			    				
			    				// At rest, status 30 advances this counter at 1000 per second and
			    				// status 31 at 2000. Above 2500, checkAchievements runs on every
			    				// frame.
			    				if(drawVariableYArray[0] == 400 && (status == 30 || status == 31)){
			    					drawVariableY1 += (int) (1000 * (float) gameTime);
			    					if(status == 31){
			    						drawVariableY1 += (int) (1000 * (float) gameTime);
			    					}
			    					
			    					if(drawVariableY1 > 2500){
			    						if(previousCompleteStatus == 24)
			    							checkAchievements(false);
			    						else
			    							checkAchievements(true);
			    					}
			    				}
			    			}else if(status == 25 || status == 28){
			    				drawVariableYArray[0] -= (int) (velocityY1 * (float) gameTime);
			    				if(drawVariableYArray[0] <= 0){
			    					// Status 28 always goes to game over. Status 25 goes to the
			    					// title only when previousReward is 2.
			    					if(status == 28){
			    						setGameoverScreen();
			    					}else{
			    						if(previousReward == 2)
			    							setTitleScreen();
			    						else
			    							setGameoverScreen();
			    					}
			    				}
			    			} else if(status == 12 || status == 15 || status == 22){
			    				
			    				//slow down scale
			    				scale -= (float) (gameTime/2);
			    				if(scale <= 1)
			    					scale = 1;
			    				
			    				// The header slides to 58. On arrival it resets the drop speed to
			    				// 1000 for the panels.
			    				if(drawVariableX2 > 58){
			    					drawVariableX2 -= (int) (velocityY1 * (float) gameTime);
			    					if(drawVariableX2 <= 58){
			    						drawVariableX2 = 58;
			    						velocityY1 = 1000;
			    					
			    						if(effects)
			    							PlayEffect(soundEffect3);
			    					}
			    				}else if(drawVariableX2 == 58){
			    					// The five panels drop one after another, and panel i starts
			    					// only after panel i-1 has rested at 400.
			    					for(int i=0; i<5; i++){
			    						if(i == 0 || (i > 0 && drawVariableYArray[i-1] == 400)){
			    							if(drawVariableYArray[i] < 400)
				    							drawVariableYArray[i] += (int) (velocityY1 * (float) gameTime);
				    						if(drawVariableYArray[i] > 400){
				    							drawVariableYArray[i] = 400;
			
				    							// Every landing except the last plays a sound and
				    							// pulses scale to 2. Scale then decays back toward
				    							// 1.
				    							if(effects && i != 4){
					    							PlayEffect(soundEffect3);
					    							scale = 2;
				    							}
				    						}
			    						}
			    					}
			    				}
			    			} else if(status == 8 || status == 7 || status == 6){
			    				
			    				// Panels leave from the bottom up: panel 4 first, and each one
			    				// above starts once the panel below it passes 550.
			    				for(int i=4; i>=0; i--){
			    					if(i == 4 || drawVariableYArray[i+1] > 550){
			    						// The sound plays only on the single frame a panel is
			    						// still exactly at 400.
			    						if(effects && drawVariableYArray[i] == 400 && i != 0)
			    							PlayEffect(soundEffect3);
			    						drawVariableYArray[i] += (int) (velocityY1 * (float) gameTime);
			    					}
			    				}
			    				
			    				//once off the screen
			    				if(drawVariableYArray[0] >= 800){
			    					drawVariableX2 -= (int) (velocityY1 * (float) gameTime);
			    					
			    					if(drawVariableX2 < -480){
			    						if(status == 8){
			    							updateStatistics();
			    						}else if(status == 6){
			    							if(previousStatus == 2)
			    								setTitleScreen();
			    							else
			    								setGameoverScreen();
			    						} else {
					    					// Sets up status 5: two panels start above at -400 and
					    					// three below at 800, ready to slide toward their rest
					    					// points.
					    					status = 5;
					    					velocityY1 = 1000;
			    					
					    					drawVariableX1 = 1500;
					    					for(int i=0; i<2; i++){
					    						drawVariableYArray[i] = -400;
					    					}
					    					for(int i=2; i<5; i++){
					    						drawVariableYArray[i] = 800;
					    					}
			    						}
			    					}
			    				}		    				
			    			}else if(status == 10){
			        			
			    				// While the countdown runs, beats, gauge and animations hold
			    				// still. The mic and menu keep sliding in.
			    				if(countdown > 0)
			    					countdown -= (int) (1000 * (float) gameTime);
			    				else{
			    					
			        				// update animations
			        				animationCount += gameTime * 1000;
			        				if(animationCount >= 4000){		        					
			        					// After the first 4000 ms the loop repeats between 2000
			        					// and 4000; for example, 4010 becomes 2010.
			        					animationCount = 2000 + (animationCount - 4000);
			        					
			        					if(multiplier == maxMultiplier){
				        					// At maximum multiplier, the next animation is picked
				        					// with odds of about one in currentRapAnimation+1.
				        					if(getRandomNumber() % (currentRapAnimation+1) == 0){
				        						// Cycles through 1..maxMultiplier+1 and skips 0;
				        						// with maxMultiplier 3, 4 wraps to 0 and then
				        						// becomes 1.
				        						rapAnimationToLoad = (currentRapAnimation+1) % (maxMultiplier+2);
				        						if(rapAnimationToLoad == 0)
				        							rapAnimationToLoad = 1;
				        						
				        						// Restarts the count so the new animation plays from
				        						// its start.
				        						animationCount = 0;
				        					}
				        				}
			        				}
			        				
			            			// check for hint drawing
			                		if(tutorialIndex == 1){
			                			setTutorialMessage();
			                		}
			                		
			                		// update multiplier gauge
			    		     	    if(multiplierFillDisplay < multiplierFill){
			    		     	    	// The displayed gauge chases multiplierFill at 100 per
			    		     	    	// second. It can pass the target by one frame's step.
			    		     	    	multiplierFillDisplay += (int) (100 * (float) gameTime);
			    		     	    	updateMultiplier();
			    		     	    }		    	        		
			
			    		    		if(scale > 1){
			    		    			scale -= (float) (gameTime * 2);
			    		    			if(scale < 1)
			    		    				scale = 1;
			    		    		}
			    		    		// Resetting to 1.5 each time scale settles at 1 keeps the
			    		    		// display pulsing while the multiplier is at maximum.
			    		    		if(scale == 1 && multiplier == maxMultiplier){
			    		    			scale = 1.5f;
			    		    			
			    		    		}
			
			    					for(int i=0; i<beatKeys.size(); i++){
			    						beatKeys.get(i).x += (int) (gameSpeed * (float) gameTime);
			    						
			    						//check for missed note
			    	                	if(beatKeys.get(i).x > (625) && !beatKeys.get(i).processed){
			    	                		penalizePlayer();
			    	                	}else if(beatKeys.get(i).x > (800)){
			    	                		adjustBeatKeys();
			    	                	}
			    	                }
			    				}
		        					
			        			// slideMicIn
			        			if(drawVariableX1 < (489 + 19)){
			        				drawVariableX1 += (int) (velocityX1 * (float) gameTime);
			        				if(drawVariableX1 > (489 + 19)){
			        					drawVariableX1 = 489 + 19;
			        				}
			        			}
		        				
			        			// slideMenuIn
			        			if(drawVariableY1 < 240){
			        				
			        				drawVariableY1 += (int) (velocityX1 * (float) gameTime);
			        				if(drawVariableY1 > 240){
			        					drawVariableY1 = 240;
			        				}
			        			}
		        					
			        			// slide menu buttons in
			        			for(int i=0; i<3; i++){
			        				if(menuIntegers[i] < 500){
			        					menuIntegers[i] += (int) (1000 * (float) gameTime);
			        				}
			        			}
			    			}else if(status == 1){
			    				//get ad
		    					if(variable1 >= 3000){
		    						variable1 = 0;
		    						
		    						//check if advert is loaded
		    						if(!TapToDaBeatActivity.isAdMob)
		    							loadAdvertMemory();
		    						
		    						if(advertWithImage == null || removedAdvert){
		    							checkResume();
		    						}else{
		    							if(!removedAdvert){
				    						// The advert screen gets a 3000 ms countdown, and
				    						// status 35 only counts it down.
				    						countdown = 3000;
						    				status = 35;
		    							}
		    						}
		    					}
			    			}else if(status == 35 || status == 36){
			    				if(countdown > 0){
		    						countdown -= (int) (1000 * (float) gameTime);
		    					}
			    			}else if(status == 2 || status == 13){
			    				
			    				//slide title graphic
			    				if(drawVariableX2 < 435){
			    					drawVariableX2 += (int) (velocityX1 * (float) gameTime);
		    						// The title decelerates by 1000 per second each second; its
		    						// position is clamped to 435 below.
		    						velocityX1 -= (int) (1000 * (float) gameTime);
			    				}
			    				
			    				if(drawVariableX2 > 435)
			    					drawVariableX2 = 435;
			    				
			    				if(drawVariableX1 < 134){
			    					drawVariableX1 = 134;
			    				}
			    				
			        			// slide menu buttons to their positions
		    					int eY = 510;
		    					int eC = 0;
		    					
		    					// Rest heights for the five title menu panels, which slide up from
		    					// below.
		    					int[] yPoints = new int[5];
			    				yPoints[0] = 510;
			    				yPoints[1] = 433;
			    				yPoints[2] = 563;
			    				yPoints[3] = 680;
			    				yPoints[4] = 725;
			    				
			        			for(int i=0; i<5; i++){
			        				
			    					eY = yPoints[i];
			    					
			        				if(drawVariableYArray[i] > eY){
			        					drawVariableYArray[i] -= (int) (velocityY1 * (float) gameTime);
			        					
			        					// The deceleration is applied once per frame, on the last
			        					// panel's pass.
			        					if(i == 4)
			        						velocityY1 -= (int) (50 * (float) gameTime);
			        					
			        					if(drawVariableYArray[i] < eY){
			        						drawVariableYArray[i] = eY;
			        						
			        						// eC counts panels at rest during this frame. A prompt
			        						// fires only on the frame the fifth panel snaps into
			        						// place, so it is shown once.
			        						eC++;
			    		    		    	
			    		    		    	// The free-spin prompt takes priority. Otherwise,
			    		    		    	// returning to status 13 shows a hint about half the
			    		    		    	// time.
			    		    		    	if(eC == 5 && freeSpin){
			    		    		    		confirmStatus = 100;
			    		    		    		setConfirmMessageBox("DAILY SPIN", "You have a free spin. Go to SPIN?",  R.drawable.spin,  68, 64);
			    		    		    	}else if(eC == 5 && status == 13){
			    		    		    		if(getRandomNumber() % 2 == 0){
			    		    		    			//set hint
			    		    		    			Hint randomHint = Achievements.NextHint();
			    		    		    			
			    		    		    			setMessageBox("HINT", randomHint.hint,  randomHint.image, randomHint.imageWidth, randomHint.imageHeight);
			    		    		    		}
			    		    		    	}
			        					}
			        				}else{
			        					drawVariableYArray[i] = eY;
			        					eC++;
			        				}
			        			}
			    			}else if(status == 17){
			    				drawVariableX1 -= (int) (velocityX1 * (float) gameTime);
			    				drawVariableX2 += (int) (velocityX1 * (float) gameTime);
		    					velocityX1 -= (int) (1000 * (float) gameTime);
			    				
			    				int eC = 0;
		                    	// Six means the title graphic has reached 800 and all five panels
		                    	// are at or above -200.
		                    	if(drawVariableX2 >= 800){
		                    		drawVariableX2 = 800;
		                    		eC++;
		                    	}
		                    	
			    				if(velocityX1 < 0)
			    					velocityX1 = 0;
			    				
			    				for(int i=0; i<5; i++){
			    						   					
			    					drawVariableYArray[i] -= (int) (velocityY1 * (float) gameTime);
		                    		if(drawVariableYArray[i] <= -200)
		                    			eC++;
		                    	}
			    				
			    				velocityY1 += (int) (50 * (float) gameTime);
		                    	// A negative speed is replaced with 100 so the panels keep
		                    	// leaving.
		                    	if(velocityY1 < 0)
		                    		velocityY1 = 100;
		                    	
		                    	if(eC == 6){
		                    		//start new game or load tutorial
		                    		if(newStatus == 0){
		                    			String played = GetValue("tutorial");
		                    			// A non-empty stored value skips the tutorial and goes to
		                    			// the power-up screen.
		                    			if(played.length() > 0){
		                    				setPowerupScreen();
		                    			}else{
		                    				startGame(true);
		                    			}
		                    		}else if(newStatus == 1){
		                    			if(previousStatus == 13)
		                    				setGameoverScreen();
		                    			else
		                    				setTitleScreen();
		                    			
		                    			// The leaderboard page opens after the screen behind it
		                    			// has been set.
		                    			showLeaderboardsPage();
		                    		}else if(newStatus == 3){
		                    			setCredits();
		                    		}else if(newStatus == 4){
		                    			DoBack();
		                    		}else if(newStatus == 5){
		                    			setRewardsScreen(24);
		                    		}else if(newStatus == 11){
		                    			setBuyScreen(false);
		                    			previousBuyStatus = previousStatus;
		                    		}else{
		                    			setSettingsScreen(true);
		                    		}
		                    	}
			    			}else if(status == 5 || status == 26){
			    				// Scale swings between 1 and 1.2 at 0.5 per second; keySwitched
			    				// holds the direction.
			    				if(keySwitched){
			    					scale += (float) (gameTime/2);
			    					if(scale >= 1.2f){
			    						keySwitched = !keySwitched;
			    					}
			    				}else{
			    					scale -= (float) (gameTime/2);
			    					if(scale <= 1){
			    						keySwitched = !keySwitched;
			    					}
			    				}
			    				
			    				int eY = 250;
		    					int eC = 0;
		    					
		    					int[] yPoints = new int[5];
			    				yPoints[0] = 250;
			    				yPoints[1] = 230;
			    				yPoints[2] = 430;
			    				yPoints[3] = 435;
			    				yPoints[4] = 360;
			    				
			        			// Panels 0 and 1 come down from above and panels 2 to 4 rise from
			        			// below, matching the positions set for status 5.
			        			for(int i=0; i<2; i++){
			        				eY = yPoints[i];
			        				
			        				if(drawVariableYArray[i] < eY){
			        					drawVariableYArray[i] += (int) (velocityY1 * (float) gameTime);
			        				}else{
		    		    		    	drawVariableYArray[i] = eY;		    		    		    	
			        					eC++;
			        				}
		        				}

			        			for(int i=2; i<5; i++){
			        				eY = yPoints[i];
			        				
			        				if(drawVariableYArray[i] > eY){
			        					drawVariableYArray[i] -= (int) (velocityY1 * (float) gameTime);
			        				}else{
		    		    		    	drawVariableYArray[i] = eY;
		    		    		    	
			        					eC++;
			        				}
			        			}
			        			
			        			//if tutorial menu then set next tutorial
			        			if(eC == 5 && tutorialIndex == 0 && (status == 26)){
			        				
			        				String played = GetValue("poweruptutorial");
	                    			if(played.length() == 0){
	                    				tutorialIndex = 17;
	                    				setTutorialMessage();
	                    			}else{
	                    				tutorialIndex = -1;
	                    			}
			        			}
			        			
			        	        velocityY1 -= (int) (50 * (float) gameTime);
		                    	if(velocityY1 < 0)
		                    		velocityY1 = 0;
		                    		                    	
		                    	if(drawVariableY1 > 18 && !isLowerCase){
		                    		drawVariableY1 -= (int) (velocityY1 * (float) gameTime);
			                    	if(drawVariableY1 <= 18){
			                    		isLowerCase = true;
			                    		velocityY1 = 50;
			                    	}
		                    	}else if(drawVariableY1 < 58 && isLowerCase){
		                    		drawVariableY1 -= (int) (velocityY1 * (float) gameTime);
			                    	if(drawVariableY1 <= 58){
			                    		drawVariableY1 = 58;
			                    	}
	                    		}else if(drawVariableY1 <= 8 && !isLowerCase){
		                    		drawVariableY1 -= (int) (velocityY1 * (float) gameTime);		                    		
		                    		if(drawVariableY1 <= -480){
		                    			isLowerCase = false;
		                    			drawVariableY1 = -500;		                    			
		                    			
		                    		}		                    		
		                    	}	                    	
	                    		
			    			}else if(status == 18 || status == 9){
			    					
			    				int eC = 0;
		    					// Exits in the opposite directions to the entry; five means every
		    					// panel is off screen.
		    					for(int i=0; i<2; i++){
			    					drawVariableYArray[i] += (int) (velocityY1 * (float) gameTime);
			                    	if(drawVariableYArray[i] > 800)
			                    		eC++;
			                    	}
			    					for(int i=2; i<5; i++){
			    						drawVariableYArray[i] -= (int) (velocityY1 * (float) gameTime);
			                    		if(drawVariableYArray[i] < -400)
			                    			eC++;
			                    	}
			    					velocityY1 -= (int) (50 * (float) gameTime);
			                    	if(velocityY1 < 0)
			                    		velocityY1 = 0;
			                    	
			                    	if(eC == 5){
			                    		if(status == 18){
			                    			if(newStatus == 2){
			                    				setStatistics();
			                    			}else if(newStatus == 4){
			                    				startGame(true);
			                    			}else{
			                    				setSettingsScreen(false);
			                    				
			                    				if(newStatus == 3){
			                    					showLeaderboards = false;
			                    					
			                    					// A signed-in user is asked before logout, and
			                    					// confirmStatus 5 marks that question. Otherwise
			                    					// sign-in starts.
			                    					if(TapToDaBeatActivity.googleUser != null){
			                    						//ask for confirmation before logging out
			                    						setConfirmMessageBox("Confirm Logout", "Are you sure you want to logout " + TapToDaBeatActivity.googleUser.getDisplayName()+"?");
			                    						confirmStatus = 5;
			                    						
			                    					}else{
			                    						TapToDaBeatActivity.tapToDaBeatActivity.signInPlayStore(false);
			                    					}
			                    				}
			                    			}
			                    		}else if(status == 9){
			                    			startGame(false);
			                    		}
			                    	}
			                }else{
		                    	if(status == 23 || status == 27){
		
		                    		int eC = 0;
			    					for(int i=0; i<2; i++){
			    						drawVariableYArray[i] -= (int) (velocityY1 * (float) gameTime);
				                    	if(drawVariableYArray[i] < -400)
				                    		eC++;
				                    	}
			    					for(int i=2; i<5; i++){
			    						drawVariableYArray[i] += (int) (velocityY1 * (float) gameTime);
			                    		if(drawVariableYArray[i] > 800)
			                    			eC++;
			                    	}
			    					velocityY1 -= (int) (50 * (float) gameTime);
			                    	if(velocityY1 < 0)
			                    		velocityY1 = 0;
			                    	
			                    	if(eC == 5){
			                    		
			                    		// Returns to the title only when the screen was opened
			                    		// from status 2.
			                    		if(previousStatus == 2){
			                    			setTitleScreen();
			                    		}else{
			                    			setGameoverScreen();
			                    		}
			                    	}
		                    	}
			                }
	    				}
	    			}
    			}catch(Exception ex){
    				// An exception ends this frame after logging. mLastTime has already advanced,
    				// so the lost time is not replayed.
    				Log.w(this.getClass().getName(), "Update Error:" + ex.getMessage());
    			}
			}
    	}
	}
	
	boolean loading = false;
	
	int status;
	
	int newStatus;
	
	int confirmStatus;
	
	int velocityX1;
	double rewardTimeLeft;
	
	int previousStatus;
	int[] menuIntegers;
	
	boolean keySwitched;
	int multiplier;
	int maxMultiplier;
	
	boolean isLowerCase;
	boolean micUsed;
	Advert advertWithImage;
	boolean removedAdvert;
    
	boolean effects = true;
	/**
	 * Milliseconds accumulated in OnUpdate.
	 */
	int variable1;
	
	boolean showConfirm = false;
	boolean showMessage = false;
	boolean showLeaderboards;
	
	boolean freeSpin;	
	
    int soundEffect1;
    int soundEffect3;
    
    //game variables
	int gameSpeed;
    ArrayList<BeatKey> beatKeys;
    /**
     * Starts at 0.5; the screens push it to 1 or above.
     */
    float scale = 0.5f;
    int playerScore;
    int multiplierFill;
    int multiplierFillDisplay;
    boolean freeMic;
    
  //animations
	double gameTime;
    int rapAnimationToLoad;
    int currentRapAnimation;
    double animationCount;
    
    int currentDay;
    
    //UI
    int drawVariableX1;
    int drawVariableY1;
    
    int drawVariableX2;
    /**
     * OnUpdate uses indices 0 to 4.
     */
    int[] drawVariableYArray;
    
	int velocityY1;
    
    int previousReward;
    
    int previousCompleteStatus;
    
    
    /**
     * Zero means no frame has run yet.
     */
    long mLastTime;
    
    int previousBuyStatus;
    int countdown;
    
    boolean showTutorial;
	int tutorialIndex;
	
	//game logic
	int achievementLevel;
	
	//game achievements
	Achievements[] achievements;
	
	public TapToDaBeatActivity tapToDaBeatActivity;
}
