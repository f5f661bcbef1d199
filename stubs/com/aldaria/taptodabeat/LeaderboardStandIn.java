package com.aldaria.taptodabeat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Play leaderboard, which is not rebuilt here: it keeps each player's
 * best posted score for as long as the program runs.
 */
public class LeaderboardStandIn {
	
	static final Map<String, Integer> best = new HashMap<String, Integer>();
	
	public static synchronized boolean submit(String player, int score) {
		Integer previous = best.get(player);
		if (previous == null || previous < score)
			best.put(player, score);
		return true;
	}
	
	public static synchronized Integer best(String player) {
		return best.get(player);
	}
}
