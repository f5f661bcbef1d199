/*
 * Builds the three achievements of a level from parallel tables of descriptions, targets and type
 * codes, and keeps their progress in TapToDaBeatView's integer store. Each Achievements object
 * reads its counter under the key "achievement" plus its slot index when it is built. On update it
 * writes that counter back, capped at its target. Slots 0 to 2 are reused by every level, so
 * raising the level clears those three keys. Static helpers read and write other stored game
 * counters. NextHint draws a random hint, and a static array stops hints from repeating until
 * every one has been shown.
 */
package com.aldaria.taptodabeat;

import android.util.Log;

import java.util.Random;

public class Achievements {
	
	public String title;
	
	/**
	 * Slot within the level's group, 0 to 2; it forms the storage key, so the same key serves
	 * every level.
	 */
	public int index;
	
	public String description;
	
	public int value;
	
	/**
	 * Progress toward value, mirrored from the stored key; updateCompletedValue caps it at value.
	 */
	int completedValue;
	/**
	 * Only ever set to true, by the constructor or by updateAchievement; nothing here clears it.
	 */
	private boolean completed;
	
	/**
	 * Holds one of the type codes declared below, taken from the types table.
	 */
	public int type;
	
	public Achievements(int index, String description, int value, int type) {
		this.index = index;
		this.description = description;
		// Loads the stored counter first so the completion check below sees saved progress; the
		// check compares against the parameter value because the field is assigned only
		// afterwards.
		getCompletedValue();
		System.out.println("index=" + index + ", completedValue=" + completedValue);
		if (completedValue >= value) {
			completed = true;
		}
		this.value = value;
		this.type = type;
	}	
	
	public boolean isCompleted() {
		return completed;
	}
	
	public void updateCompletedValue(int value) {
		// Caps the stored progress at the target: with a target of 7000, passing 9000 stores 7000
		// and passing 500 stores 500.
		completedValue= value > this.value ? this.value : value;
		TapToDaBeatView.AddValueCommit("achievement" + index, completedValue);
		updateAchievement();
	}
	
	public void updateAchievement() {		
		if (completedValue >= value) {
			completed = true;
		}
	}
	
	public int getCompletedValue() {
		completedValue = TapToDaBeatView.GetValueInt("achievement" + index);
		return completedValue;
	}
	
	static void resetAchievements() {
		// Three matches the group size, clearing keys achievement0 to achievement2.
		for (int i = 0; i < 3; i++) {
		 TapToDaBeatView.AddValueCommit("achievement" + i, 0);
		}
	}
	
	private static int achievementLevel = 0;
	
	// Get achievement level
		public static int getAchievementLevel() {
			// Re-reads the store on every call, refreshing the cached static field.
			achievementLevel = TapToDaBeatView.GetValueInt("achievementLevel");
			return achievementLevel;
		}	
		
		// Update achievement level
		public static void updateAchievementLevel() {			
			// Advances by one from the stored level, then zeroes the slot counters so the new
			// group starts with no progress.
			int newChallengeLevel = getAchievementLevel() + 1;
			TapToDaBeatView.AddValueCommit("achievementLevel", newChallengeLevel);
			achievementLevel = newChallengeLevel;	
			Achievements.resetAchievements();
		}
		
		public static int getlevel(){
			return TapToDaBeatView.GetValueInt("level");
		}
		
		public static void setLevel(int level){
			TapToDaBeatView.AddValueCommit("level", level);
		}
		
		public static int getGamesPlayed(){
			return TapToDaBeatView.GetValueInt("gamesPlayed");
		}
		
		public static void setGamesPlayed(int gamesPlayed){
			TapToDaBeatView.AddValueCommit("gamesPlayed", gamesPlayed);
		}
		
		public static int getHighestScore(){
			return TapToDaBeatView.GetValueInt("highestScore");
		}
		
		public static void setHighestScore(int highestScore){
			TapToDaBeatView.AddValueCommit("highestScore", highestScore);
		}
		
		public static int getRewardGamesPlayed(){
			return TapToDaBeatView.GetValueInt("rewardGamesPlayed");
		}
		
		public static void setRewardGamesPlayed(int rewardGamesPlayed){
			TapToDaBeatView.AddValueCommit("rewardGamesPlayed", rewardGamesPlayed);
		}	
		
		public static int getPowerupsUsed() {
			return TapToDaBeatView.GetValueInt("powerupsUsed");
		}
		
		public static void setPowerupsUsed(int powerupsUsed) {
			TapToDaBeatView.AddValueCommit("powerupsUsed", powerupsUsed);
		}
		
		public static int getCoinsEarned() {
			return TapToDaBeatView.GetValueInt("coinsEarned");
		}
		
		public static void setCoinsEarned(int coinsEarned) {
			TapToDaBeatView.AddValueCommit("coinsEarned", coinsEarned);
		}	
		
		public static int getTotalCoinsSpent() {
			return TapToDaBeatView.GetValueInt("totalCoinsSpent");
		}
		
		public static void setTotalCoinsSpent(int totalCoinsSpent) {
			TapToDaBeatView.AddValueCommit("totalCoinsSpent", totalCoinsSpent);
		}	
	
	/**
	 * Type codes placed in each achievement's type field by the types table below; their numbers
	 * are not in declaration order.
	 */
	public static final int SCORE = 0;
	public static final int LOCAL_CHAMPION = 1;
	public static final int ONE_MIC = 2;
	public static final int GAMES_PLAYED = 3;
	public static final int FREESTYLE = 4;
	public static final int SWAG = 5;
	public static final int RED_BEAT = 9;
	public static final int BLUE_BEAT = 10;
	public static final int GREEN_BEAT = 11;
	public static final int ALL_BEATS = 12;
	public static final int SCORE_NO_POWERUP = 13;
	public static final int DOUBLE_POWERUP = 14;
	public static final int TRIPLE_POWERUP = 15;
	public static final int LOCAL_CHAMPION_SWAG = 16;
	public static final int ONE_MIC_SWAG = 17;
	public static final int FREESTYLE_SWAG = 18;
	public static final int CROWD_CONTROL_SWAG = 19;
	public static final int LOCAL_CHAMPION_SWAG_ONE_MIC = 20;
	public static final int ONE_MIC_SWAG_FREESTYLE = 21;
	public static final int FREESTYLE_SWAG_CROWD_CONTROL = 22;
	public static final int CROWD_CONTROL_SWAG_LOCAL = 23;
	public static final int CROWD_CONTROL_SWAG_ONE_MIC = 24;
	public static final int FIVE_MICS = 25;
	public static final int DAILY_REWARDS = 8;
	public static final int CROWD_CONTROL = 7;
	
	/**
	 * Uses the stored level, so the result changes after updateAchievementLevel.
	 */
	public static Achievements[] GetAchievements() {
		return GetAchievements(getAchievementLevel());
	}
	
	/**
	 * Returns three achievements for the given level, or an array of three nulls when the level is
	 * past the last group.
	 */
	public static Achievements[] GetAchievements(int level) {		
		Achievements[] achievements = new Achievements[3];
		
		// Achievements are grouped in threes, one group per level
		String[] descriptions = new String[] { 
			
				"SCORE 7,000 IN A SINGLE GAME.",
				"USE A LOCAL CHAMPION POWERUP.",
				"COMPLETE A DAILY CHALLENGE.",
				
				"PRESS TOTAL OF 300 BEAT COLORS.",
				"USE A FREESTYLE POWERUP.",
				"PLAY 3 GAMES.",

				"PRESS TOTAL OF 250 RED BEAT COLORS.",
				"PRESS TOTAL OF 250 BLUE BEAT COLORS.",
				"PRESS TOTAL OF 250 GREEN BEAT COLORS.",
				
				"SCORE 50,000 IN A SINGLE GAME.",
				"USE A SWAG POWERUP.",
				"PRESS TOTAL OF 1000 BEAT COLORS.",
				
				"USE A CROWD CONTROL POWERUP.",
				"SCORE 80,000 WITHOUT USING POWERUPS.",
				"USE 2 POWERUPS IN A SINGLE GAME 1 TIME.",
				
				"USE A ONE MIC POWERUP.",
				"USE 3 POWERUPS IN A SINGLE GAME 1 TIME.",
				"PLAY 10 GAMES.",
				
				"PRESS TOTAL OF 500 RED BEAT COLORS.",
				"USE LOCAL CHAMPION AND SWAG POWERUPS IN A GAME.",
				"SCORE 100,000 IN A SINGLE GAME",
				
				"PRESS TOTAL OF 500 BLUE BEAT COLORS.",
				"USE ONE MIC AND SWAG POWERUPS IN A GAME.",
				"SCORE 100,000 IN A SINGLE GAME WITHOUT POWERUPS",
				
				"PRESS TOTAL OF 500 GREEN BEAT COLORS.",
				"USE FREESTYLE AND SWAG POWERUPS IN A GAME.",
				"COMPLETE 2 DAILY CHALLENGE.",

				"PLAY 20 GAMES.",
				"USE CROWD CONTROL AND SWAG POWERUPS IN A GAME..",
				"SCORE 125,000 IN A SINGLE GAME",
				
				"COMPLETE 3 DAILY CHALLENGES.",
				"COMPLETE 4 DAILY CHALLENGES.",
				"COMPLETE 5 DAILY CHALLENGES.",
				
				"SCORE 120,000 IN A SINGLE GAME WITHOUT POWERUPS",
				"USE LOCAL CHAMPION, SWAG & ONE MIC IN 1 GAME",
				"PLAY 25 GAMES.",
				
				"SCORE 150,000 IN A SINGLE GAME",
				"USE ONE MIC, SWAG AND FREESTYLE IN 1 GAME",
				"USE FREESTYLE, SWAG AND CROWD CONTROL IN 1 GAME",
				
				"SCORE 150,000 IN A SINGLE GAME WITHOUT POWERUPS",
				"USE CROWD CONTROL, SWAG AND LOCAL CHAMPION IN 1 GAME",
				"USE CROWD CONTROL, SWAG AND ONE MIC IN 1 GAME",
							
				"SCORE 250,000 IN A SINGLE GAME",
				"USE 5 MICS IN 1 GAME",
				"USE FREESTYLE, SWAG AND CROWD IN 2 GAMES"
		};
		
		// Targets, aligned entry for entry with descriptions and types.
		int[] values = new int[] {
				7000, 1, 1,
				300, 1, 3,
				250, 250, 250,
				50000, 1, 1000,
				1, 80000, 1,
				1, 1, 10,
				500, 1, 100000,
				500, 1, 100000,
				500, 1, 2,
				20, 1, 125000,
				3, 4, 5,
				120000, 1, 25,
				150000, 1, 1,
				150000, 1, 1,
				250000, 1, 2
		};
		
		// Type codes, aligned with descriptions and values; each row of three is one level.
		int[] types = new int[] {
				SCORE, LOCAL_CHAMPION, DAILY_REWARDS,
				ALL_BEATS, FREESTYLE, GAMES_PLAYED,
				RED_BEAT, BLUE_BEAT, GREEN_BEAT,
				SCORE, SWAG, ALL_BEATS,
				CROWD_CONTROL, SCORE_NO_POWERUP, DOUBLE_POWERUP,
				ONE_MIC, TRIPLE_POWERUP, GAMES_PLAYED,
				RED_BEAT, LOCAL_CHAMPION_SWAG, SCORE,
				BLUE_BEAT, ONE_MIC_SWAG, SCORE_NO_POWERUP,
				GREEN_BEAT, FREESTYLE_SWAG, DAILY_REWARDS,
				GAMES_PLAYED, CROWD_CONTROL_SWAG, SCORE,
				DAILY_REWARDS, DAILY_REWARDS, DAILY_REWARDS,
				SCORE_NO_POWERUP, LOCAL_CHAMPION_SWAG_ONE_MIC, GAMES_PLAYED,
				SCORE, ONE_MIC_SWAG_FREESTYLE, FREESTYLE_SWAG_CROWD_CONTROL,
				SCORE_NO_POWERUP, CROWD_CONTROL_SWAG_LOCAL, CROWD_CONTROL_SWAG_ONE_MIC,
				SCORE, FIVE_MICS, FREESTYLE_SWAG_CROWD_CONTROL
		};
		
		// The tables hold 45 entries, so levels 0 to 14 are served. For level 2, indexer is 6 and
		// the slots take entries 6, 7 and 8, the red, blue and green 250-press goals.
		if (level < descriptions.length/3) {
			int indexer = level*3;
			for (int i = 0; i < 3; i++) {
				// Slot i becomes the achievement's index, so its storage key depends only on the
				// slot, not on the level.
				achievements[i] = new Achievements(i, descriptions[i+indexer], values[i+indexer], 
						types[i+indexer]);
			}
		}
		
		return achievements;
		
	}
	
	
	/**
	 * Hint indices shown in the current cycle, filled from the front, with -1 marking free slots;
	 * null until the first call.
	 */
	private static int[] lastHintIndex;
    /**
     * Returns a hint not yet shown in this cycle, with its text, drawable and image size.
     */
    public static Hint NextHint() {
    	Hint hint = new Hint();
    	String[] hints = new String[] {
    			"Use powerups to boost your game and scores.",
    			"Click this icon to view skill missions and daily challenges.",
    			"Complete skill mission groups to increase skill bonus.",
    			"Complete daily challenges to get huge coin rewards.",
    			"Complete skill mission groups to get coin rewards.",
    			"Use coins to unlock difficult skill missions.",
    			"You can use up to three powerups per game.",
    			"Local Champion powerup lets you start with full multiplier.",
    			"One mic powerup lets you break the beat 4 times.",
    			"Freestyle powerup slows down the timeline speed up.",
    			"Swag powerup enables an extra multiplier level.",
    			"Crowd Control powerup drops only a level when beat is broken.",
    			"Internet connection is required for daily challenges.",
    			"Play the spin to win big.",
    			"Get a free spin everyday.",
    			"Internet connection is required for free daily spin."
    			
    	};
    	
    	// Drawable per hint, parallel to hints by index.
    	int[] hintImages = new int[] {
    		R.drawable.titles,
    		R.drawable.rewards,
    		R.drawable.rewards,
    		R.drawable.rewards,
    		R.drawable.rewards,
    		R.drawable.rewards,
    		R.drawable.titles,
    		R.drawable.localchampion,
    		R.drawable.onemic,
    		R.drawable.cooltempo,
    		R.drawable.easywizi,
    		R.drawable.crowdcontrol,
    		R.drawable.rewards,
    		R.drawable.spin,
    		R.drawable.spin,
    		R.drawable.spin
    	};
    	
    	// All zero, so every hint gets frame index 0.
    	int[] hintImageIndexes = new int[16];
    	// Image width per hint, parallel to hints; the heights below follow the same order.
    	int[] hintImageWidths = new int[] {
    		350,
    		68,
    		68,
    		68,
    		68,
    		68,
    		350,
    		180,
    		110,
    		100,
    		98,
    		100,
    		68,
    		68,
    		68,
    		68
    	};
    	
    	int[] hintImageHeights = new int[] {
    		90,
    		64,
    		64,
    		64,
    		64,
    		64,
    		90,
    		174,
    		106,
    		95,
    		70,
    		100,
    		64,
    		64,
    		64,
    		64
    	};
    	
    	// First call: mark every slot free.
    	if (lastHintIndex == null) {
    		lastHintIndex = new int[hints.length];
    		for (int i = 0; i < lastHintIndex.length; i++) {
    			lastHintIndex[i] = -1;
    		}
    	}
    	else {
    		// Slots fill from the front, so when the array is full the final slot holds the most
    		// recent hint.
    		int last = lastHintIndex[lastHintIndex.length-1];
    		// All hints shown: start over, keeping the last one to avoid repeating it
    		if (!contains(lastHintIndex, -1)) {
    			for (int i = 0; i < lastHintIndex.length; i++) {
	    			lastHintIndex[i] = -1;
	    		}
    			
    			// Seeding slot 0 with the last hint makes the next draw skip it, so a new cycle
    			// does not open with a repeat.
    			lastHintIndex[0] = last;
    		}    		
    	}
    	
    	
    	
    	Random random = new Random();
    	int hintIndex = 0;
    	// Redraws until an index not in lastHintIndex comes up; at least one slot is free here, so
    	// some index of the 16 remains unused.
    	do {
    		int randomInt = random.nextInt();
        	int value = Math.abs(randomInt*Integer.MAX_VALUE);
        	// Reduces the random value to a hint index by taking its remainder on the hint count.
        	hintIndex = value % hints.length;
    	}while(contains(lastHintIndex, hintIndex));
    	
    	Log.w("Achievements", "Exited do loop");
    	
    	hint.hint = hints[hintIndex];
    	
    	hint.image = hintImages[hintIndex];
    	
    	hint.imageHeight = hintImageHeights[hintIndex];
    	
    	hint.imageIndex = hintImageIndexes[hintIndex];
    	
    	hint.imageWidth = hintImageWidths[hintIndex];
    	
    	// Records the pick in the first free slot.
    	for (int i = 0; i < lastHintIndex.length; i++) {
			if (lastHintIndex[i] == -1) {
				lastHintIndex[i] = hintIndex;
				break;
			}    				
		}
    	
    	return hint;
    }
    
    /**
     * Linear scan that stops at the first match; an empty array gives false.
     */
    public static boolean contains(int[] array, int value) {
    	boolean contains = false;
    	for (int i = 0; i < array.length; i++) {
    		if (array[i] == value) {
    			contains = true;
    			break;
    		}
    	}
    	
    	return contains;
    }
    
}
