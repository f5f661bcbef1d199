package com.aldaria.taptodabeat;

/**
 * The keys of the name keyboard (status 16). Each row holds two sets of 48-wide keys; the touch
 * code shows one half, centred in 480, and keySwitched picks the second.
 */
public class KeyboardClass {
	public static final char[] keys1 = "qwertyuiop1234567890".toCharArray();
	public static final char[] keys2 = "asdfghjkl@#$%&*-+=".toCharArray();
	public static final char[] keys3 = "zxcvbnm()/:;'\"".toCharArray();
	/** The five keys right of the space bar; they are not switched. */
	public static final char[] keys4 = ".,!?_".toCharArray();
}
