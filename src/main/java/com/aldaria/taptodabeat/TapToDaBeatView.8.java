package com.aldaria.taptodabeat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Game view drawn on a SurfaceView; each frame picks a screen from the current status code.
 */
public class TapToDaBeatView extends SurfaceView
implements SurfaceHolder.Callback, Runnable {

	/**
	 * Static and refreshed from the canvas on every frame, so all scaling uses the latest surface
	 * size.
	 */
	public static int deviceWidth, deviceHeight;
	
	//Advert
	Advert advertWithImage;
	int countdown;
	
	int status, previousStatus, connectionStatus, selectedMenu, variable1;
	int playerScore;
	boolean removedAdvert, freeSpin, freeMic;
	
	boolean okDown, cancelDown;

	LanderAlpha landerAlpha;
	JavaSprite[] sprites;
	JavaSprite yesbutton, nobutton, coin;
	JavaSprite loadingScreen;
	private Context mContext;

	Paint font1, font2, font3, rewardFont;
	boolean loading = false;
	
	static final int[] quantities;
	boolean showTutorial, showConfirm = false, showMessage = false;
	
	class TapToDaBeatThread extends Thread {
		/**
		 * Draws one frame; any exception is logged with the status and the frame is skipped, so
		 * the loop keeps running.
		 */
		private void doDraw(Canvas spriteBatch) {
			try {
				deviceWidth = spriteBatch.getWidth();
				deviceHeight = spriteBatch.getHeight();
				// Only a landscape canvas is drawn; a portrait or empty surface leaves the frame
				// untouched.
				if (deviceHeight < deviceWidth) {
					// Content and fonts load once, on the first usable frame, because font1 stays
					// non-null afterwards.
					if (deviceWidth > 0 && font1 == null) {
						Log.w(getClass().getName(), "before load content");
						LoadContent();
						Typeface type = Typeface.createFromAsset(mContext.getAssets(),"GrilledCheese BTN.ttf");
						font1 = new Paint();
						font1.setColor(Color.WHITE);
						font1.setStyle(Style.FILL);
						font1.setAntiAlias(true);
						font1.setTypeface(type);
						// Text sizes scale from an 800-wide layout, e.g. 24 on a 1600-wide canvas
						// gives 48.
						font1.setTextSize(deviceWidth*24/800);
						font1.setTextAlign(Paint.Align.LEFT);
						font2 = new Paint();
						font2.setColor(Color.WHITE);
						font2.setStyle(Style.FILL);
						font2.setAntiAlias(true);
						font2.setTypeface(type);
						font2.setTextSize(deviceWidth*30/800);
						font2.setTextAlign(Paint.Align.LEFT);
						font3 = new Paint();
						font3.setColor(Color.WHITE);
						font3.setStyle(Style.FILL);
						font3.setAntiAlias(true);
						font3.setTypeface(type);
						font3.setTextSize(deviceWidth*38/800);
						font3.setTextAlign(Paint.Align.LEFT);
						font3.setFakeBoldText(true);
						rewardFont = new Paint();
						rewardFont.setColor(Color.WHITE);
						rewardFont.setStyle(Style.FILL);
						rewardFont.setAntiAlias(true);
						rewardFont.setTypeface(type);
						rewardFont.setTextSize(deviceWidth*20/800);
						rewardFont.setTextAlign(Paint.Align.LEFT);
						rewardFont.setFakeBoldText(true);
						Log.w(getClass().getName(), "Loaded fonts");
					}
					// Loading or status 387 overrides every other screen, but only once
					// landerAlpha exists.
					if ((loading || status==387) && landerAlpha != null) {
						drawSubmitScreen(spriteBatch);
					} else {
						if (status == 0 || status == 1 || status == 35 || status == 36) {
							loadingScreen.setRefPixelPosition(0, 0);
							loadingScreen.paint(spriteBatch);
							if (status == 0 || status == 1) {
								sprites[1].setRefPixelPosition(0, 0);
								sprites[1].paint(spriteBatch);		
							}
							if (status == 35 || status == 36) showAdvert(spriteBatch);
						} else if (status == 104) {
							drawBuyCoinsScreen(spriteBatch);
						} else if (status == 17) {
							// Status 17 draws over whichever screen led to it: the main screen
							// after status 2, the game-over screen otherwise.
							if (previousStatus == 2) drawMainScreen(spriteBatch);
							else drawGameoverScreen(spriteBatch);
						} else if (status == 2) {
							drawMainScreen(spriteBatch);
						} else if (status == 100 || status == 101 || status == 102 || status == 103) {
							drawSpinScreen(spriteBatch);
						} else if (status == 34 || status == 37) {
							drawSubmitScreen(spriteBatch);
						} else if (status == 5 || status == 23 || status == 18) {
							drawSettingsScreen(spriteBatch);
						} else if (status == 26 || status == 27 || status == 9) {
							drawPowerupScreen(spriteBatch);	
							if (showTutorial) drawTutorialMessageBox(spriteBatch);
						} else if (status == 10 || status == 3) {
							drawGameScreen(spriteBatch);
							if (showTutorial) drawTutorialMessageBox(spriteBatch);
						} else if (status == 12 || status == 8) {
							drawGameScreen(spriteBatch);
							drawGameoverWaitScreen(spriteBatch);
						} else if (status == 24 || status == 25 || status == 32 || status == 33 || status == 4
								|| status == 28 || status == 29 || status == 30 || status == 31) {
							drawRewardScreen(spriteBatch);
						} else if (status == 13) {
							drawGameoverScreen(spriteBatch);
						} else if (status == 22 || status == 6) {
							drawAbout(spriteBatch);
						} else if (status == 15 || status == 7) {
							drawStatisticsScreen(spriteBatch);
						}
						// Dialogs are drawn last so they sit above any screen; showConfirm picks
						// the confirm variant.
						if (showConfirm || showMessage) drawMessageBox(spriteBatch, showConfirm);
					}
				}				
			} catch (Exception e) {
				Log.w(getClass().getName(), "Paint Error" + status+":"+e.getMessage());
			}
		}

		// Coordinates are given in the 800x480 layout and scaled to the device size
		void drawRect(Canvas canvas, int x, int y, int width, int height, int color, boolean fill) {
			Rect rect = new Rect(x, y, x+width, y+height);
			// Integer scaling truncates, e.g. x=401 on a 1280-wide canvas gives 641.
			rect.set(rect.left*deviceWidth/800, rect.top*deviceHeight/480, rect.right*deviceWidth/800, rect.bottom*deviceHeight/480);
			Paint paint = new Paint();
			paint.setColor(color);
			paint.setAntiAlias(true);
			if (fill) paint.setStyle(Style.FILL);
			else paint.setStyle(Style.STROKE);
			canvas.drawRect(rect, paint);
		}
			
		void showAdvert(Canvas spriteBatch) {
			// Centres the advert image in the 800x480 layout.
			int x = (800-advertWithImage.advertImage.getWidth())/2;
			int y = (480-advertWithImage.advertImage.getHeight())/2;
			advertWithImage.advertImage.setRefPixelPosition(x, y);
			advertWithImage.advertImage.paint(spriteBatch);
			int textColour=Color.BLACK;
			if (status==36) textColour=Color.WHITE;
			
			// Countdown is in milliseconds and truncates, e.g. 2500 shows "2sec(s)"; the close
			// button appears only at zero or below.
			if (countdown  > 0) {
				landerAlpha.DrawString(spriteBatch, font1, "SKIP IN", 700, 20, 100, textColour, false);
				landerAlpha.DrawString(spriteBatch, font2, (countdown/1000)+ "sec(s)", 700, 40, 100, textColour, false);
			} else {
				nobutton.setFrame(0);
				if (cancelDown) nobutton.setFrame(1);
				
				nobutton.setRefPixelPosition(700,20); nobutton.paint(spriteBatch);
			}
		}
		
		void drawBuyCoinsScreen(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			drawPlayerCoins(spriteBatch, 550, 20, 0);
			landerAlpha.DrawString(spriteBatch, font3, "PURCHASES", 0, 30, 800, Color.WHITE, false);
			
			String[] messages = { "", "", "", "", "Remove Adverts", "One extra mic for every game."};
			String[] purchasePrices = { "?", "?", "?", "?", "?", "?"};
			int[] xFactor = { 43, 43, 43, 43, 53, 43}, yFactor = { 20, 20, 20, 20, 15, 5};
			int[] imageIndices = { 12, 12, 12, 12, 6, 7};
			float[] imageScales = { 0.75f, 0.75f, 0.75f, 0.75f, 1, 1};
			int[] yButton = { 130,  130,  130,  130,  155,  155};
			
			int xStart=0, yStart=80;
			// Store prices replace the "?" placeholders slot by slot; null entries keep the
			// placeholder.
			if (TapToDaBeatActivity.skuPrices != null){
				for (int i=0; i<TapToDaBeatActivity.skuPrices.length; i++){
					if (TapToDaBeatActivity.skuPrices[i] != null){
						purchasePrices[i] = TapToDaBeatActivity.skuPrices[i];
					}
				}
			}
			for(int counter=0; counter<purchasePrices.length; counter++){
				// A removed-adverts slot still advances xStart so the extra-mic slot keeps its
				// position.
				if (counter == 4 && removedAdvert) xStart += 200;
				else if (counter == 5 && freeMic) continue;
				else {
					sprites[9].setRefPixelPosition(xStart+25, yStart);
					sprites[9].paint(spriteBatch);
					sprites[imageIndices[counter]].setRefPixelPosition(xFactor[counter]+xStart, yFactor[counter]+yStart);
					sprites[imageIndices[counter]].ScalePaint(spriteBatch, imageScales[counter], false, false);
					// The first four slots are coin packs with a quantity; the others show a text
					// label.
					if (counter < 4) {
						landerAlpha.DrawString(spriteBatch, font1, numberString(quantities[counter]), xStart+25, yStart+100, 100, Color.WHITE, LanderAlpha.RIGHT, false);
						coin.setRefPixelPosition(xStart+25+103, yStart+100);
						coin.paint(spriteBatch);
					} else {
						landerAlpha.DrawString(spriteBatch, font1, messages[counter], xStart+25, yStart+100, 150, Color.WHITE, false);						
					}
					if (selectedMenu == counter) sprites[8].setFrame(1);
					else sprites[8].setFrame(0);
					sprites[8].setRefPixelPosition(xStart, yButton[counter]+yStart);
					sprites[8].paint(spriteBatch);
					
					landerAlpha.DrawString(spriteBatch, font1, purchasePrices[counter], xStart, yButton[counter]+yStart+15, 200, LanderAlpha.SADDLE_BROWN, false);
					
					// After four slots the row wraps to y=265, starting at x=200.
					if (counter == 3) {
						yStart+=185;
						xStart=200;
					} else xStart+=200;
				}
			}
			
			// Menu index 10 highlights the back button at the bottom right.
			if (selectedMenu==10)
				sprites[10].setFrame(1);
			else sprites[10].setFrame(0);
			sprites[10].setRefPixelPosition(720, 400);
			sprites[10].paint(spriteBatch);
		}
		
		void drawSpinScreen(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			drawPlayerCoins(spriteBatch, 550, 20, 0);
			landerAlpha.DrawString(spriteBatch, font3, "SPIN", 0, 30, 800, Color.WHITE, false);
			
			sprites[11].setFrame(1);
			sprites[11].setRefPixelPosition(LanderAlpha.textStart-70, 20);
			sprites[11].paint(spriteBatch);
			sprites[11].setRefPixelPosition(LanderAlpha.textStop+10, 20);
			sprites[11].paint(spriteBatch);
			
			if (status==100 || status==102 || variable1 > 100) {
				sprites[7].setFrame(2);
				sprites[7].setRefPixelPosition(370, 105);
				sprites[7].paint(spriteBatch);
				
				sprites[7].setFrame(0);
				sprites[7].setRefPixelPosition(370, 315);
				sprites[7].paint(spriteBatch);				
			}
			
			// The strip repeats every 10 tiles of 150 units, e.g. score 1720 gives 220: tile 1
			// first, drawn from x=-70.
			int scoreValue = playerScore % 1500;
			int index = scoreValue / 150;
			String text;
			for (int xStart=0 - scoreValue % 150; xStart<=800; xStart+=150) {
				sprites[9].setRefPixelPosition(xStart, 170);
				sprites[9].paint(spriteBatch);
				
				sprites[12].setRefPixelPosition(xStart+18, 190);
				sprites[12].ScalePaint(spriteBatch, 0.75f, false, false);
				text="500";
				// Even tiles pay 500; odd tile i pays ((i/2)+1)*2000, so 1, 3 and 9 give 2000,
				// 4000 and 10000.
				if (index % 2 == 1) {
					text=""+((index/2)+1)*2000;
				}
				landerAlpha.DrawString(spriteBatch, font1, text,	xStart, 270, 100, Color.WHITE, LanderAlpha.RIGHT, false);
				coin.setRefPixelPosition(xStart+103, 270);
				coin.paint(spriteBatch);	
				// Wraps after tile 9 to keep the strip continuous.
				index = (index+1)%10;
			}
			
			// The spin and back buttons appear only in statuses 100 and 102.
			if (status==100 || status==102) {
				if (selectedMenu==9)
					sprites[8].setFrame(1);
				else sprites[8].setFrame(0);
				sprites[8].setRefPixelPosition(300, 400);
				sprites[8].paint(spriteBatch);
				// A pending connection shows WAIT even when a free spin is available.
				if (connectionStatus==1) {
					landerAlpha.DrawString(spriteBatch, font2, "WAIT", 0, 410, 800, LanderAlpha.SADDLE_BROWN, false);
				} else if (freeSpin) {
					landerAlpha.DrawString(spriteBatch, font2, "FREE SPIN", 0, 410,	800, LanderAlpha.SADDLE_BROWN, false);
				} else { 
					landerAlpha.DrawString(spriteBatch, rewardFont, "Next free spin:", 0, 375, 400, Color.WHITE, LanderAlpha.RIGHT, false);
					drawTimeLeft(spriteBatch, 410, 375, Color.YELLOW);
					coin.setRefPixelPosition(430, 415);
					coin.paint(spriteBatch);					
					landerAlpha.DrawString(spriteBatch, font2, "5000", 330, 410, 100, LanderAlpha.SADDLE_BROWN, LanderAlpha.RIGHT, false);
				}
				if (selectedMenu==10)
					sprites[10].setFrame(1);
				else sprites[10].setFrame(0);
				sprites[10].setRefPixelPosition(720, 400);
				sprites[10].paint(spriteBatch);
			}
		}

		/**
		 * Default OK position in the 800x480 layout.
		 */
		void drawOkButton(Canvas spriteBatch){
			drawOkButton(spriteBatch, 357, 313);
		}
		
		void drawOkButton(Canvas spriteBatch, int x, int y){
			yesbutton.setFrame(0);
			if (okDown) yesbutton.setFrame(1);
			
			yesbutton.setRefPixelPosition(x,y); yesbutton.paint(spriteBatch);
		}
	}

}
