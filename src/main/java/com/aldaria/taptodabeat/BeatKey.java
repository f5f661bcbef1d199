/*
 * Holds a key's x position, a colour code from RED, BLUE or GREEN, and a processed flag.
 */
package com.aldaria.taptodabeat;

public class BeatKey {
	
	public BeatKey(int x, int color, boolean processed) {
		this.x = x;
		this.color = color;
		this.processed = processed;
	}
	
	public int x;
	public int color;
	public boolean processed;
	
	public static final int RED = 0;
	public static final int BLUE = 1;
	public static final int GREEN = 2;
}
