/*
 * Renders text in an 800-by-480 virtual coordinate space scaled to TapToDaBeatView.deviceWidth and
 * deviceHeight, drawing each emoticon code from smilies as a frame of the emoticons sprite sheet
 * instead of as characters. isSmiley and isDrawSmiley match an entry at the start of a string, and
 * length, textWidth, Length and backspace use that match to treat each code as one unit.
 * DrawString wraps words into lines by Length, places each line by Height and the alignment flag,
 * and hands it to displayString, which draws it character by character and records its virtual
 * span in the static textStart and textStop. DrawStringDouble calls DrawString twice to put an
 * offset background copy under the foreground.
 */
package com.aldaria.taptodabeat;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

class LanderAlpha {
	/**
	 * Matching scans in array order and takes the first entry that prefixes the text, and an
	 * entry's index is its frame in the emoticons sheet, so reordering or inserting entries
	 * changes which picture each code shows.
	 */
	public static final String[] smilies = { ":)", ";)", ":(", ">:O", ":D",
			":'(", ":O", ":p", "B-)", ":x", ":s", ":$", ":*", ":/", "<3",
			"(y)", "(n)", ":&", ":>", "=D", "<3<3", ";;)", "=))", "/:)", "#:-s",
			":|", "({})", ">:/", "</3", "O:)", "nerd", "(=|", "=-?", "8-|",
			"<=-P", ">=)", "=)]", "=-c", "X_X", "(*)", "\\=D/", "*..*" };
	public static int LEFT = 0;
	public static int CENTER = 1;
	public static int RIGHT = 2;
	/**
	 * Passed as yPos to DrawString to ask for the wrapped block to be centred vertically in the
	 * 480-unit height.
	 */
	public static int CENTERED = -1000000000;

	public static int NONE = 0;
	public static int NO = 1;
	public static int YES = 2;
	public static int OK = 3;

	public static final int ARROW_UP = 0;
	public static final int ARROW_LEFT = 1;
	public static final int ARROW_RIGHT = 2;
	public static final int ARROW_DOWN = 3;

	/**
	 * Static but assigned in the constructor, so it reads 0 until a LanderAlpha has been built.
	 */
	public static int SADDLE_BROWN;
	int messageStatus;
	protected JavaSprite statusicon;
	public Paint paint;
	public JavaSprite showButtons;
	public JavaSprite arrows, emoticons;
	public static int noX, yesNoY;
	public static int yesX;
	public static int textStart;
	public static int textStop;

	public LanderAlpha(Resources r) throws Exception {
		arrows = new JavaSprite(r, R.drawable.arrows, 24, 30);
		emoticons = new JavaSprite(r, R.drawable.smiley, 32, 32);

		SADDLE_BROWN = Color.rgb(139, 69, 19);
	}

	public int displayString(Canvas canvas, Paint paint, String results, int y,
			boolean lites) {
		return displayString(canvas, paint, results, y, lites, -1);
	}

	public int displayString(Canvas canvas, Paint paint, String results, int y,
			boolean lites, int color) {
		// Measures the whole string as plain text and converts it to virtual units; with
		// deviceWidth 400 and a 100-pixel measure, len is 200 and x is (800 - 200) / 2 = 300.
		int len = (int) (paint.measureText(results) * 800) / TapToDaBeatView.deviceWidth;
		int x = ((800) - len) / 2;
		return displayString(canvas, paint, results, x, y, color, lites);
	}

	public void drawArrow(Canvas canvas, int frames, int x, int y,
			boolean lites) {
		arrows.setRefPixelPosition(x, y);
		arrows.setFrame(frames);
		arrows.paint(canvas, lites);
	}

	public void drawStatus(Canvas canvas, int frames, int x, int y) {
		statusicon.setRefPixelPosition(x, y);
		// frames is one-based here, so 1 selects the sprite's first frame.
		statusicon.setFrame(frames - 1);
		statusicon.paint(canvas);
	}

	public int isDrawSmiley(Canvas canvas, String text, int x, int y,
			boolean lites) {
		for (int i = 0; i < smilies.length; i++) {
			if (!text.startsWith(smilies[i]))
				continue;
			// The sprite is placed at the virtual x passed in and 7 units below the text's y.
			emoticons.setRefPixelPosition(x, y + 7);
			emoticons.setFrame(i);
			emoticons.paint(canvas, lites);
			return smilies[i].length(); // skip that many characters
		}
		return 0;
	}

	public int isSmiley(String text) {
		for (int i = 0; i < smilies.length; i++) {
			if (!text.startsWith(smilies[i]))
				continue;

			return smilies[i].length(); // skip that many characters
		}
		return 0;
	}

	public String backspace(String text) {
		// No entry is longer than 4 characters, so only the last 4 are searched, for one that
		// ends the text. "hi:)" removes ":)" and gives "hi", "a:)b" removes only "b"; an empty
		// string is returned unchanged.
		int start = text.length() - 4;
		if (start < 0)
			start = 0;

		int emLen = 0;
		while (true) {
			emLen = isSmiley(text.substring(start));
			if (emLen > 0 && start + emLen == text.length())
				break;
			start++;

			if (start > text.length() - 1)
				break;

		}

		// If the loop ran out, emLen came from a one-character suffix, and every entry has at
		// least two characters, so it is 0 here and one plain character is removed.
		if (emLen == 0)
			emLen = 1;

		if (text.length() > 0)
			return text.substring(0, text.length() - emLen);

		return text;
	}

	public int length(String text) {
		int len = 0;
		for (int i = 0; i < text.length(); i++) {
			// Each smiley counts as one unit, so "a:)b" gives 3.
			int emLen = isSmiley(text.substring(i));
			if (emLen > 0)
				i += emLen - 1;
			len++;
		}

		return len;
	}

	public int textWidth(Paint paint, String text) {
		int len = 0;
		for (int i = 0; i < text.length(); i++) {
			int emLen = isSmiley(text.substring(i));
			if (emLen > 0) {
				i += emLen - 1;
				// A smiley adds a fixed 24 virtual units scaled to device width; the line below
				// then also adds the measured width of the character at i, which after the skip is
				// the smiley's last character.
				len += ((TapToDaBeatView.deviceWidth * 24)) / 800;
			}
			len += (paint.measureText("" + text.charAt(i))
					* TapToDaBeatView.deviceWidth) / 800;
		}

		return len;
	}

	public int displayString(Canvas canvas, String results, int x, int y,
			int color, boolean lites) {
		return displayString(canvas, paint, results, x, y, color, lites);
	}

	public int displayString(Canvas canvas, Paint paint, String results, int x,
			int y, boolean lites) {
		return displayString(canvas, paint, results, x, y, paint.getColor(),
				lites);
	}

	public int displayString(Canvas canvas, Paint paint, String results, int x,
			int y, int color, boolean lites) {

		// actualX tracks the pen in device pixels while x tracks the same position in 800-unit
		// virtual space; both advance together so the returned x and textStop can feed later
		// virtual-coordinate calls.
		int actualX = ((TapToDaBeatView.deviceWidth) * x) / 800;
		textStart = x;
		// The color is set on the passed paint and stays there after the call; lites replaces it
		// with a fixed purple.
		if (lites) {
			paint.setColor(Color.rgb(138, 43, 226));
		} else
			paint.setColor(color);

		for (int i = 0; i < results.length(); i++) {

			int emLen = isDrawSmiley(canvas, results.substring(i), x, y, lites);

			if (emLen > 0) {
				i += emLen - 1;
				actualX += ((TapToDaBeatView.deviceWidth * 32)) / 800;
				x += 32;

			} else {
				// drawText takes a baseline, so the text size is added to the scaled y to bring
				// the glyph tops near y.
				canvas.drawText("" + results.charAt(i), actualX,
						((TapToDaBeatView.deviceHeight * y)) / 480
								+ paint.getTextSize(), paint);
				actualX += (int) paint.measureText("" + results.charAt(i));
				x += (int) (paint.measureText("" + results.charAt(i)) * 800)
						/ TapToDaBeatView.deviceWidth;

			}

		}
		textStop = x;
		// Returns the end position plus a 30-unit gap, for a caller placing the next item on the
		// same line.
		return x + 30;
	}

	int Length(Paint paint2, String word) {
		int actualX = 0;
		for (int i = 0; i < word.length(); i++) {
			int emLen = isSmiley(word.substring(i));

			if (emLen > 0) {
				i += emLen - 1;
				// A smiley is counted as 32 virtual units, the same advance displayString gives
				// it, converted to device pixels like the measured text.
				actualX += ((TapToDaBeatView.deviceWidth * 32)) / 800;

			} else {
				actualX += (int) paint2.measureText("" + word.charAt(i));

			}

		}

		return actualX;

	}

	int Height(Paint paint2) {
		// Line height in virtual units: text size minus descent plus 15 pixels of spacing,
		// converted by 800 / deviceWidth.
		return (int) ((paint2.getTextSize() - paint2.descent() + 15) * 800
				/ TapToDaBeatView.deviceWidth);
	}

	public int DrawString(Canvas g, Paint paint2, String string, int xPos,
			int yPos, int width, int color, boolean lites) {
		return DrawString(g, paint2, string, xPos, yPos, width, color,
				LanderAlpha.CENTER, lites);
	}

	public int DrawString(Canvas g, Paint paint2, String string, int xPos,
			int yPos, int width, int color, int alignFlag, boolean lites) {

		paint2.setColor(color);
		// Wrapping compares against Length, which returns device pixels, so the virtual width is
		// scaled once here.
		int diffwidth = (((TapToDaBeatView.deviceWidth) * width)) / 800;

		ArrayList<String> lines = new ArrayList<String>();
		String[] words = string.split(" ");

		int i;

		// Wrap the words into lines no wider than diffwidth
		for (i = 0; i < words.length; i++) {
			String newLine = "";
			int wordLength;
			// Each pass of the outer loop builds one line; when a word does not fit, i-- undoes
			// the inner increment so the outer i++ starts the next line on that same word. With
			// diffwidth 50, "aa" (20) and " bb" (25) fit at 45, " cc" would reach 70, so the lines
			// are "aa bb" and "cc". An empty input splits to one empty word and gives one empty
			// line.
			for (int currLength = 0; i <= words.length - 1; currLength += wordLength, i++) {

				// A line that is exactly full is closed before the next word is measured.
				if (currLength == diffwidth && newLine.length() > 0) {
					i--;
					break;
				}
				String word = words[i];
				if (newLine.length() > 0)
					word = " " + word;
				wordLength = Length(paint2, word);

				// A word wider than the whole line still takes a line of its own.
				if (currLength + wordLength > diffwidth && newLine.length() > 0) {
					i--;
					break;
				}

				if (newLine.length() > 0)
					newLine = newLine + " ";
				newLine = newLine + words[i];
			}

			lines.add(newLine);

		}

		int delta = Height(paint2) / 8;
		// DrawStringDouble draws its background pass at y + delta, so a CENTERED request also arrives
		// as CENTERED + delta. Both must be recognised, or the offset copy would be drawn at that
		// huge negative y.
		boolean centered = yPos == CENTERED || yPos == CENTERED + delta;
		if (centered) {
			// Both passes of DrawStringDouble resolve to this same yPos, so a centred block's
			// background copy is shifted only horizontally. With Height 40 and 3 lines, yPos is
			// (480 - 120) / 2 = 180.
			yPos = (480 - (Height(paint2) * lines.size())) / 2;
		}

		int start = 0;

		for (i = 0; i < lines.size(); i++) {
			int len = (int) (paint2.measureText(lines.get(i)) * 800
					/ TapToDaBeatView.deviceWidth);

			if (alignFlag == LEFT) {
				start = xPos;
			} else if (alignFlag == CENTER) {
				// len is the line's plain-text width in virtual units; with xPos 100, width 600
				// and len 200 the line starts at 300.
				start = xPos + (width - len) / 2;
			} else if (alignFlag == RIGHT) {
				start = xPos + width - len;
			}
			displayString(g, paint2, lines.get(i), start, yPos,
					paint2.getColor(), lites);
			yPos += Height(paint2);

		}

		// The y just below the last line, so callers can stack further text under it.
		return yPos;

	}

	public int DrawStringDouble(Canvas canvas, Paint paint2, String msgs,
			int x, int y, int width, int foregroundColor, int backgroundColor,
			boolean lites) {
		return DrawStringDouble(canvas, paint2, msgs, x, y, width,
				foregroundColor, backgroundColor, CENTER, lites);
	}

	public int DrawStringDouble(Canvas canvas, Paint paint2, String msgs,
			int x, int y, int width, int foregroundColor, int backgroundColor,
			int align, boolean lites) {
		int delta = Height(paint2) / 8;

		// The background pass is offset by delta, an eighth of the line height, on both axes. It is
		// drawn first, under the foreground, and its returned y is ignored.
		DrawString(canvas, paint2, msgs, x + delta, y + delta, width,
				backgroundColor, align, lites);
		int newY = DrawString(canvas, paint2, msgs, x, y, width,
				foregroundColor, align, lites);
		return newY;
	}

}
