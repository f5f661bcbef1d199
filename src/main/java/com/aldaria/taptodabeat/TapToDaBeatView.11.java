package com.aldaria.taptodabeat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TapToDaBeatView extends SurfaceView
implements SurfaceHolder.Callback, Runnable
{
	JavaSprite[] sprites;
	JavaSprite messagebox,mask, coin; 
	
	LanderAlpha landerAlpha;
	Paint font1, font3;
	boolean[] selected;
	int selectedMenu;
	int tutorialIndex, drawVariableX2, drawVariableY1;
	int[] drawVariableYArray;
	int playerCoins, totalPrice;
	boolean sound = true;
	boolean effects = true;
	float scale = 0.5F;
	/**
	 * Screen drawing for the menus. Rows are indexed 0..4 and matched against selectedMenu; the
	 * values 8..11 mark the extra buttons.
	 */
	class TapToDaBeatThread extends Thread {

		void drawSettingsScreen(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			drawTitle(spriteBatch, 1);
			drawPlayerCoins(spriteBatch,550,50,0);
			// Parallel per-row tables, each of length 5 to match the loop. Row 3's bar offset is
			// 80-25, so 55.
			int[] yStart = {185,330,180,290,340};
			int[] barIndex = {0,0,1,1,1};
			int[] barAdjust = {-150,-150,80,80-25,80};
			int[] barY = {62,28,22,10,25};
			for (int i=0; i<5; i++) {
				sprites[3].setFrame(barIndex[i]);
				sprites[3].setRefPixelPosition(drawVariableYArray[i]+barAdjust[i], 
						yStart[i]+barY[i]);
				sprites[3].paint(spriteBatch);
				if (i==0) {
					if (sound)
						sprites[4].setFrame(0);
					else
						sprites[4].setFrame(1);
				}
				else if (i==1) {
					if (effects)
						sprites[4].setFrame(2);
					else
						sprites[4].setFrame(3);
				}
				else {
					// Rows 2..4 use frames 4, 5 and 6. Frames 0..3 hold the on/off icons for sound
					// and effects.
					sprites[4].setFrame(i+2);
					// Row 3 shifts two frames to 7 when a googleUser is present.
					if (i==3 && TapToDaBeatActivity.googleUser != null)
						sprites[4].setFrame(i+2+2);
				}
				sprites[4].setRefPixelPosition(
						drawVariableYArray[i]+barAdjust[i]+25, 
						yStart[i]+barY[i]+15);
				sprites[4].paint(spriteBatch,true);
				// A selected row shows frame 1 first. Otherwise a toggle row shows frame 0 when it
				// is on and frame 2 when it is off.
				if (i==0) {
					if (selectedMenu==i)
						sprites[5+i].setFrame(1);
					else if (sound)
						sprites[5+i].setFrame(0);
					else
						sprites[5+i].setFrame(2);
				}
				else if (i==1) {
					if (selectedMenu==i)
						sprites[5+i].setFrame(1);
					else if (effects)
						sprites[5+i].setFrame(0);
					else
						sprites[5+i].setFrame(2);
				}
				else {
					if (selectedMenu==i)
						sprites[5+(i)].setFrame(1);
					else
						sprites[5+i].setFrame(0);
				}
				sprites[5+i].setRefPixelPosition(drawVariableYArray[i], yStart[i]);
				sprites[5+i].paint(spriteBatch);
			}
			if (selectedMenu==10)
				sprites[10].setFrame(1);
			else
				sprites[10].setFrame(0);
			sprites[10].setRefPixelPosition(720, 400);
			sprites[10].paint(spriteBatch);
		}
		void drawPlayerCoins(Canvas spriteBatch, int x, int y,int amtToRemove) {
			sprites[0].setRefPixelPosition(x, y);
			sprites[0].paint(spriteBatch);
			coin.setRefPixelPosition(x+140, y+7);
			coin.paint(spriteBatch);
			// amtToRemove is added to the balance. Callers pass a negative price to preview the
			// coins left after buying, for example 120 + -150 = -30, which is shown in red.
			int amt= playerCoins+amtToRemove;
			int txtColor=Color.BLACK;
			if (amt<0)
				txtColor = Color.RED;
			landerAlpha.DrawString(spriteBatch, font1, numberString(amt), x, y+10, 140,txtColor, LanderAlpha.RIGHT, false);
			
		}
		void drawMainScreen(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			sprites[1].setRefPixelPosition(10, 55);
			sprites[1].paint(spriteBatch);
			drawPlayerCoins(spriteBatch,550,20,0);
			sprites[2].setRefPixelPosition(drawVariableX2, 135);
			sprites[2].paint(spriteBatch);
			int[] y = {190,315,332,342,270};
			for (int i=0; i<5; i++) {
				if (selectedMenu==i)
					sprites[4+i].setFrame(1);
				else
					sprites[4+i].setFrame(0);
				sprites[i+4].setRefPixelPosition(drawVariableYArray[i], y[i]);
				sprites[i+4].paint(spriteBatch);
			}
			if (selectedMenu==9)
				sprites[9].setFrame(1);
			else
				sprites[9].setFrame(0);
			sprites[9].setRefPixelPosition(20, 390);
			landerAlpha.DrawString(spriteBatch, font1, "rewards", 10, 450, 100, Color.WHITE, false);
			sprites[9].paint(spriteBatch);
			if (selectedMenu==11)
				sprites[12].setFrame(1);
			else
				sprites[12].setFrame(0);
			sprites[12].setRefPixelPosition(120, 390);
			landerAlpha.DrawString(spriteBatch, font1, "shop", 110, 450, 100, Color.WHITE, false);
			sprites[12].paint(spriteBatch);
			
		}
		void drawPowerupScreen(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			drawTitle(spriteBatch, 1);
			if (selectedMenu==8)
				sprites[13].setFrame(1);
			else
				sprites[13].setFrame(0);
			sprites[13].setRefPixelPosition(450, 10);
			sprites[13].paint(spriteBatch);
			int[] yStart = {185,330,180,290,340};
			int[] barIndex = {0,0,1,1,1};
			int[] barAdjust = {-150,-150,80,80-25,80};
			int[] barY = {62,28,22,10,25};
			int[] powerupBarY = {40,5,0,-5,0};
			int[] powerupBarX = {5,-10,25,25,25};
			int[] powerupBarSize = {20,20,90,90,90};
			powerupPrices();
			int i=0;
			// During tutorial steps 20 and 21, row 0 is skipped entirely.
			if (tutorialIndex==20 ||tutorialIndex==21)
				i=1;
			for (; i<5;i++) {
				sprites[3].setFrame(barIndex[i]);
				sprites[3].setRefPixelPosition(drawVariableYArray[i]+barAdjust[i], 
						yStart[i]+barY[i]);
				sprites[3].paint(spriteBatch);
				sprites[4].setFrame(i);
				sprites[4].setRefPixelPosition(drawVariableYArray[i]+barAdjust[i]+powerupBarX[i],yStart[i]+powerupBarY[i]);		
				sprites[4].paint(spriteBatch);
				if (selectedMenu==i) {
					sprites[5+i].setFrame(1);
				}
				else if (!selected[i]){
					sprites[5+i].setFrame(0);
					sprites[11].setFrame(0);
				}
				else {
					sprites[5+i].setFrame(2);
					sprites[11].setFrame(1);
				}
				sprites[5+i].setRefPixelPosition(drawVariableYArray[i], yStart[i]);
				sprites[5+i].paint(spriteBatch);
			}
			
			if (selectedMenu==10)
				sprites[10].setFrame(1);
			else
				sprites[10].setFrame(0);
			sprites[10].setRefPixelPosition(720, 400);
			sprites[10].paint(spriteBatch);
			// This decides sprites[11]'s final frame, overriding whatever the row loop left it at.
			if (selectedMenu==9) {
				sprites[12].setFrame(1);
				sprites[11].setFrame(1);
			}
			else {
				sprites[12].setFrame(0);
				sprites[11].setFrame(0);
			}
			// The shown balance is what would remain once totalPrice is spent. powerupPrices()
			// runs first so totalPrice is current.
			drawPlayerCoins(spriteBatch,520,60, totalPrice*-1);
			sprites[11].setRefPixelPosition(625, 100);
			sprites[11].paint(spriteBatch);
			sprites[12].setRefPixelPosition(680, 40);
			sprites[12].ScalePaint(spriteBatch,scale,false);
			// The mask and message box overlay are drawn only while drawVariableY1 is above -480.
			if (drawVariableY1>-480) {
				mask.setRefPixelPosition(0, 0);
				mask.paint(spriteBatch);
				messagebox.setRefPixelPosition(126, drawVariableY1);
				messagebox.paint(spriteBatch);
				sprites[14].setRefPixelPosition(126, drawVariableY1);
				sprites[14].paint(spriteBatch);
			}
		}
		void drawAbout(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			mask.setRefPixelPosition(0, 0);
			mask.paint(spriteBatch);
			messagebox.setRefPixelPosition(126, drawVariableX2);
			messagebox.paint(spriteBatch);
			landerAlpha.DrawString(spriteBatch, font3, "CREDITS",0, drawVariableX2+20, 800, Color.RED, false);
			String[] credits = {"Producer: ","Lead developer: ","Art Director: ","Music: ","Animation: "};
			String[] names = {"ALEX MORGAN","SAM RIVERS","J.D.K","CHRIS TAYLOR","PAT QUINN"};
			int startingY = 125;
			for (int i=0; i<names.length; i++) {
				// Labels start at x = -400 + v and names at x = 800 - v. At v = 400 the
				// right-aligned label ends at 400 and the left-aligned name starts there.
				landerAlpha.DrawString(spriteBatch, font1, credits[i], -400+drawVariableYArray[i],startingY,400,
					Color.BLACK,  LanderAlpha.RIGHT,false);
				landerAlpha.DrawString(spriteBatch, font1, names[i], 800-drawVariableYArray[i], startingY, 400, LanderAlpha.SADDLE_BROWN, LanderAlpha.LEFT,false);
				startingY+=35;
			}
			// The OK button appears only when the last row's value is exactly 400, which is when
			// its slide-in has finished.
			if (drawVariableYArray[4]==400) {
				drawOkButton(spriteBatch);
			}
		}
	}

}
