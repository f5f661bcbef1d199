/*
 * Holder for a hint's text, drawable, frame index and size; text starts empty.
 */
package com.aldaria.taptodabeat;

public class Hint {
	
	public Hint() {
		hint = "";
	}
	
	public String hint;
	
	public int imageIndex;
	
	public int image;
	
	public int imageWidth;
	
	public int imageHeight;

}
