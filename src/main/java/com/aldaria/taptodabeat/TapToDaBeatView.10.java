package com.aldaria.taptodabeat;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class TapToDaBeatView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    int accuracyPoints;
    double animationCount;
    int beatKeyCount;
    ArrayList<BeatKey> beatKeys;
    JavaSprite coin;
    int countdown;
    int drawVariableX1;
    int drawVariableX2;
    int drawVariableY1;
    int[] drawVariableYArray;
    Paint font1;
    Paint font2;
    Paint font3;
    LanderAlpha landerAlpha;
    JavaSprite loadingImage;
    JavaSprite mask;
    int maxMultiplier;
    int[] menuIntegers;
    JavaSprite messagebox;
    int multiplier;
    int multiplierFillDisplay;
    int playerMics;
    int playerScore;
    boolean[] selected;
    int selectedMenu;
    int skillBonus;
    JavaSprite[] sprites;
    int tutorialIndex;
    int variable1;
    boolean newHighscore = false;
    float scale = 0.5F;

    class TapToDaBeatThread extends Thread {
        void drawGameoverWaitScreen(Canvas spriteBatch) {
            mask.setRefPixelPosition(0, 0);
            mask.paint(spriteBatch);
            messagebox.setRefPixelPosition(126, drawVariableX2);
            messagebox.paint(spriteBatch);
            landerAlpha.DrawString(spriteBatch, font3, "GAMEOVER", 0, drawVariableX2 + 20, 800, Color.RED, false);
            int accuracy = 0;
            int accuracyCoins = 0;
            if(beatKeyCount > 0) {
                // Each beat key is worth at most 70 accuracy points, so this gives a whole
                // percent. For example, 10 keys and 560 points give 100 * 560 / 700 = 80, and the
                // coins are (10 / 2) * 80 / 100 = 4. The beatKeyCount check above keeps this from
                // dividing by zero, so with no keys both stay 0.
                accuracy = 100 * accuracyPoints / (70 * beatKeyCount);
                accuracyCoins = (beatKeyCount / 2) * accuracy / 100;
            }
            String[] lefts = {"SCORE: ", "SKILL BONUS: ", "FINAL SCORE: ", "COIN BONUS: ", "ACCURACY " + accuracy + "%: "};
            // The coin bonus shows the beat key count, not a separate field.
            String[] rights = {numberString(playerScore), numberString(skillBonus), numberString(playerScore + skillBonus), numberString(beatKeyCount), numberString(accuracyCoins)};
            int y = 125;
            int highscoreX = 0;
            for(int i = 0; i < rights.length; i++) {
                // Labels slide in from the left and values from the right. Both meet at x = 400
                // when drawVariableYArray[i] reaches 400.
                landerAlpha.DrawString(spriteBatch, font1, lefts[i], drawVariableYArray[i] - 400, y, 400, Color.BLACK, LanderAlpha.RIGHT, false);
                landerAlpha.DrawString(spriteBatch, font1, rights[i], 800 - drawVariableYArray[i], y, 400, LanderAlpha.SADDLE_BROWN, LanderAlpha.LEFT, false);
                if(i == 2) {
                    // textStop is read right after the final-score value is drawn, so the
                    // highscore badge sits just past that number.
                    highscoreX = LanderAlpha.textStop;
                }
                if(i >= 3) {
                    // The coin rows put the coin icon at the end of the value text that was just
                    // drawn.
                    coin.setRefPixelPosition(LanderAlpha.textStop, y);
                    coin.paint(spriteBatch);
                }
                y += 35;
            }
            // The OK button and highscore badge appear only after the last row has settled at 400.
            if(drawVariableYArray[4] == 400) {
                drawOkButton(spriteBatch);
                if(newHighscore){
                    sprites[14].setRefPixelPosition(highscoreX + 10, 170);
                    sprites[14].ScalePaint(spriteBatch, scale, false, false);
                }
            }
        }

        void drawGameoverScreen(Canvas spriteBatch) {
            drawBackground(spriteBatch);
            int x = 50;
            int y = 120;
            sprites[1].setRefPixelPosition(x, y);
            sprites[1].paint(spriteBatch);
            y = 130;
            landerAlpha.DrawString(spriteBatch, font3, "FINAL SCORE", x, y, 350, Color.BLACK, false);
            y = 175;
            landerAlpha.DrawString(spriteBatch, font2, numberString(playerScore), x, y, 350, LanderAlpha.SADDLE_BROWN, false);
            if(selectedMenu == 8) {
                sprites[10].setFrame(1);
            }else {
                sprites[10].setFrame(0);
            }
            y = 220;
            sprites[10].setRefPixelPosition(105, y);
            sprites[10].paint(spriteBatch);
            if(selectedMenu == 7) {
                sprites[11].setFrame(1);
            }else {
                sprites[11].setFrame(0);
            }
            y = 300;
            sprites[11].setRefPixelPosition(135, y);
            sprites[11].paint(spriteBatch);
            drawPlayerCoins(spriteBatch, 550, 20, 0);
            sprites[2].setRefPixelPosition(drawVariableX2, 135);
            sprites[2].paint(spriteBatch);
            int[] y2 = {190, 315, 332, 342, 270};
            for(int i = 0; i < y2.length; i++) {
                // Menu entries 0 to 4 map to sprites 4 to 8. Selection codes 7, 8, 9 and 11
                // highlight the other buttons.
                if(selectedMenu == i) {
                    sprites[i + 4].setFrame(1);
                }else {
                    sprites[i + 4].setFrame(0);
                }
                sprites[i + 4].setRefPixelPosition(drawVariableYArray[i], y2[i]);
                sprites[i + 4].paint(spriteBatch);
            }
            if(selectedMenu == 9){
                sprites[9].setFrame(1);
            }else{
                sprites[9].setFrame(0);
            }
            sprites[9].setRefPixelPosition(20, 390);
            landerAlpha.DrawString(spriteBatch, font1, "rewards", 10, 450, 100, Color.WHITE, false);
            sprites[9].paint(spriteBatch);
            if(selectedMenu == 11){
                sprites[12].setFrame(1);
            }else{
                sprites[12].setFrame(0);
            }
            sprites[12].setRefPixelPosition(120, 390);
            landerAlpha.DrawString(spriteBatch, font1, "shop", 110, 450, 100, Color.WHITE, false);
            sprites[12].paint(spriteBatch);
        }

        void drawTimeLine(Canvas spriteBatch) {
            // For example, drawVariableY1 = 480 gives y = 360 - 110 = 250.
            int y = drawVariableY1 * 3 / 4 - 120 + 10;
            sprites[4].setRefPixelPosition(0, y);
            sprites[4].paint(spriteBatch);
            if(tutorialIndex == 2){
                sprites[11].setFrame(2);
                sprites[11].setRefPixelPosition(drawVariableX2, y);
                sprites[11].paint(spriteBatch);
            }else if(tutorialIndex == 4){
                sprites[11].setFrame(2);
                sprites[11].setRefPixelPosition(drawVariableX2 + 490, y - 30);
                sprites[11].paint(spriteBatch);
            }else if(tutorialIndex == 9 && variable1 > 200){
                sprites[11].setFrame(0);
                sprites[11].setRefPixelPosition(595, y + 110);
                sprites[11].paint(spriteBatch);
            }
            for(int i = 0; i < beatKeys.size(); i++) {
                // Only keys between x = -120 and 850 are drawn.
                if(beatKeys.get(i).x > -120 && beatKeys.get(i).x < 850) {
                    if(beatKeys.get(i).processed){
                        // The frame offset of +3 picks the processed variant of the same color.
                        // drawBeatKeys uses the same offset for selected keys.
                        loadingImage.setFrame(beatKeys.get(i).color + 3);
                    }else{
                        loadingImage.setFrame(beatKeys.get(i).color);
                    }
                    loadingImage.setRefPixelPosition(beatKeys.get(i).x, y);
                    loadingImage.paint(spriteBatch);
                    // Hit flash around x = 575. Frames rise from 0 to 7 as (x - 525) / 7 over 525
                    // to 574, then fall from 5 to 0 as (625 - x) / 10 over 575 to 624. For
                    // example, x = 560 gives frame 5 and x = 600 gives frame 2.
                    if(beatKeys.get(i).x >= 525 && beatKeys.get(i).x < 575) {
                        sprites[7].setFrame((beatKeys.get(i).x - 525) / 7);
                        sprites[7].setRefPixelPosition(beatKeys.get(i).x - 62, y - 53);
                        sprites[7].paint(spriteBatch);
                    }else if(beatKeys.get(i).x >= 575 && beatKeys.get(i).x < 625) {
                        sprites[7].setFrame((625 - beatKeys.get(i).x) / 10);
                        sprites[7].setRefPixelPosition(beatKeys.get(i).x - 62, y - 53);
                        sprites[7].paint(spriteBatch);
                    }

                }
            }

        }

        void drawMultiplier(Canvas spriteBatch) {
            sprites[2].setRefPixelPosition(800 - drawVariableX1, 10);
            sprites[2].paint(spriteBatch);
            int yLocation = 25;
            int xLocation = 800 - drawVariableX1 + 10;
            int width = 400;
            drawRect(spriteBatch, xLocation, yLocation, width, 25, Color.WHITE, false);
            int color = Color.WHITE;
            // The bar turns yellow only at the maximum multiplier and while variable1 is above
            // 200.
            if(variable1 > 200 && multiplier == maxMultiplier) {
                color = Color.YELLOW;
            }
            drawRect(spriteBatch, xLocation, yLocation, multiplierFillDisplay, 25, color, true);
            // Frames are zero-based, so multiplier must be at least 1.
            sprites[3].setFrame(multiplier - 1);
            sprites[3].setRefPixelPosition(800 - drawVariableX1 + 420, 15);
            sprites[3].ScalePaint(spriteBatch, scale, false);
            if(tutorialIndex == 8){
                sprites[11].setFrame(0);
                sprites[11].setRefPixelPosition(800 - drawVariableX1 + drawVariableX2, 75);
                sprites[11].paint(spriteBatch);
            }else if(tutorialIndex == 10 && variable1 > 200){
                sprites[11].setFrame(0);
                sprites[11].setRefPixelPosition(730, 105);
                sprites[11].paint(spriteBatch);
            }
        }

        void drawScoreAndLives(Canvas spriteBatch) {
            sprites[1].setRefPixelPosition(drawVariableX1 / 2 - 256, 10);
            sprites[1].paint(spriteBatch);
            if((tutorialIndex == 13 || tutorialIndex == 14) && variable1 > 200){
                sprites[11].setFrame(3);
                sprites[11].setRefPixelPosition(drawVariableX1 / 2 - 256 + 240, 10);
                sprites[11].paint(spriteBatch);
            }
            landerAlpha.DrawString(spriteBatch, font2, numberString(playerScore), drawVariableX1 / 2 - 256 + 40, 50, 200, -1, LanderAlpha.RIGHT, false);
            int yLocation = 15;
            int xLocation = drawVariableX1 / 2 - 256 + 120;
            // One microphone icon is drawn per life, 25 px apart, and none when playerMics is 0 or
            // less.
            for(int i = 0; i < playerMics; i++) {
                sprites[6].setRefPixelPosition(xLocation, yLocation);
                sprites[6].paint(spriteBatch);
                xLocation += 25;
            }
        }

        void drawBeatKeys(Canvas spriteBatch) {
            int xLocation = 100;
            int yLocation = 490 - drawVariableY1 / 2;
            for(int i = 0; i < 3; i++) {
                if(selected[i]) {
                    loadingImage.setFrame(i + 3);
                }else {
                    loadingImage.setFrame(i);
                }
                loadingImage.setRefPixelPosition(xLocation, yLocation);
                loadingImage.paint(spriteBatch);
                if(tutorialIndex == 3 && variable1 > 200){
                    sprites[11].setFrame(2);
                    sprites[11].setRefPixelPosition(xLocation + 20, yLocation - 40);
                    sprites[11].paint(spriteBatch);
                }
                if(menuIntegers[i] > 0 && menuIntegers[i] < 200) {
                    // Values from 1 to 199 map to flash frames 0 to 3, and 0 or 200 and above draw
                    // no flash.
                    sprites[7].setFrame(menuIntegers[i] / 50);
                    sprites[7].setRefPixelPosition(xLocation - 62, yLocation - 53);
                    sprites[7].paint(spriteBatch);
                }
                xLocation += 250;
            }
        }

        void drawGameScreen(Canvas spriteBatch) {
            drawBackground(spriteBatch);
            // On these tutorial steps the matching element is left out of the game screen.
            if(tutorialIndex != 13 && tutorialIndex != 14) {
                drawScoreAndLives(spriteBatch);
            }
            if(tutorialIndex != 8 && tutorialIndex != 10) {
                drawMultiplier(spriteBatch);
            }
            drawRapper(spriteBatch);
            if(tutorialIndex != 2 && tutorialIndex != 4 && tutorialIndex != 9) {
                drawTimeLine(spriteBatch);
            }
            if(tutorialIndex != 3) {
                drawBeatKeys(spriteBatch);
            }
            // countdown
            if(countdown > 0){
                int xCount = 300;
                int yCount = 90;
                int countScale = countdown;
                // Taken from the whole countdown, this scale is used only for frames 3 and 4 in
                // the last second, where it runs from 1.0 down to 0.5.
                float scaleC = countScale / 2000.0F + 0.5F;
                if(countdown > 3000){
                    sprites[8].setFrame(0);
                    countScale = countdown - 3000;
                }else if(countdown > 2000){
                    sprites[8].setFrame(1);
                    countScale = countdown - 2000;
                }else if(countdown > 1000){
                    sprites[8].setFrame(2);
                    countScale = countdown - 1000;
                }else{
                    sprites[8].setFrame(3);
                    sprites[8].setRefPixelPosition(100, yCount);
                    sprites[8].ScalePaint(spriteBatch, scaleC, false);
                    sprites[8].setFrame(4);
                    sprites[8].setRefPixelPosition(300, yCount);
                    sprites[8].ScalePaint(spriteBatch, scaleC, false);
                    sprites[8].setFrame(5);
                    xCount = 500;
                }
                // Recomputed from the remainder within the current second, so each digit shrinks
                // from scale 1.0 to 0.5. For example, countdown 2500 shows frame 1 at 500 / 2000 +
                // 0.5 = 0.75. In the last second countScale is still the full countdown, so this
                // equals the value above.
                scaleC = countScale / 2000.0F + 0.5F;
                sprites[8].setRefPixelPosition(xCount, yCount);
                sprites[8].ScalePaint(spriteBatch, scaleC, false);
            }
        }

        void drawRapper(Canvas spriteBatch) {
            int start = 9;
            // Below 2000 the animation uses sprites 12 and 13, and from 2000 on it uses sprites 9
            // and 10.
            if(animationCount < 2000.0){
                start = 12;
            }
            // The frame is (animationCount % 1000) / 200, which is 0 to 4. The upper half of each
            // 2000 cycle uses the next sprite. For example, 3450 selects sprite 10, frame 2.
            int value = (int) (animationCount % 2000.0);
            if(value >= 1000){
                start = start + 1;
            }
            value = value % 1000;
            sprites[start].setFrame(value / 200);
            sprites[start].setRefPixelPosition(250, 120);
            sprites[start].paint(spriteBatch);
        }
    }
}
