package com.aldaria.taptodabeat;

/**
 * Stand-in for Google Play sign-in, which is not rebuilt here: it signs in one local player,
 * named by the setting taptodabeat.player (default "Player").
 */
public class SignInStandIn {
	
	public static class Account {
		final String id, displayName;
		
		Account(String id, String displayName) {
			this.id = id;
			this.displayName = displayName;
		}
		
		public String getId() {
			return id;
		}
		
		public String getDisplayName() {
			return displayName;
		}
	}
	
	static Account signedIn;
	
	public static synchronized Account signIn() {
		if (signedIn == null) {
			String name = System.getProperty("taptodabeat.player", "Player");
			signedIn = new Account(name.toLowerCase().replace(' ', '.') + "@local", name);
		}
		return signedIn;
	}
	
	public static synchronized void signOut() {
		signedIn = null;
	}
}
