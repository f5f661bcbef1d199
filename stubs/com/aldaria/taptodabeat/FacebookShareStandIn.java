package com.aldaria.taptodabeat;

/**
 * Stand-in for the Facebook share, which is not rebuilt here: a post is written to the log.
 */
public class FacebookShareStandIn {
	
	public static boolean post(String text) {
		System.out.println("Facebook share: " + text);
		return true;
	}
}
