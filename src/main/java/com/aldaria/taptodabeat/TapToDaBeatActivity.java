package com.aldaria.taptodabeat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The start of the game. It holds the view and stands between it and the outside services:
 * sign-in, leaderboards, purchases and the Facebook share, served here by the stand-ins in stubs/.
 */
public class TapToDaBeatActivity extends Activity {
	
	public static TapToDaBeatActivity tapToDaBeatActivity;
	
	/**
	 * False: the game shows its own adverts from its server, not AdMob's.
	 */
	public static boolean isAdMob = false;
	
	public static boolean canPurchase;
	
	/**
	 * The store's prices per item; null while the store gives none.
	 */
	public static String[] skuPrices;
	
	public static SignInStandIn.Account googleUser;
	
	/**
	 * Shop items by the view's index: four coin packs, remove adverts, one free mic.
	 */
	static final String[] skus = {"coins15000", "coins45000", "coins75000", "coins120000", "removeadverts", "freemic"};
	
	TapToDaBeatView tapToDaBeatView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tapToDaBeatActivity = this;
		TapToDaBeatView.settings = getSharedPreferences("TapToDaBeat", MODE_PRIVATE);
		setContentView(R.layout.main);
		tapToDaBeatView = findViewById(R.id.tapToDaBeatView);
		tapToDaBeatView.tapToDaBeatActivity = this;
		initIAP();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		tapToDaBeatView.tombstone();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		tapToDaBeatView.setDeactivated(false);
		tapToDaBeatView.ResumeSound();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (tapToDaBeatView.DoBack())
					finish();
			} catch (Exception e) {
				Log.w(getClass().getName(), "Back: " + e.getMessage());
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * A plain HTTP GET decoded as a bitmap; null when either fails.
	 */
	static Bitmap DownloadImage(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
	
	void openAdvertURL(String url) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			Log.w(getClass().getName(), "Advert: " + e.getMessage());
		}
	}
	
	void signInPlayStore(boolean interactive) {
		googleUser = SignInStandIn.signIn();
		tapToDaBeatView.registerUser(googleUser.getDisplayName(), googleUser.getId());
	}
	
	boolean signOutPlayStore() {
		SignInStandIn.signOut();
		googleUser = null;
		return true;
	}
	
	/**
	 * The signed-in player's id, or "" for a player who has not signed in.
	 */
	static String playerId() {
		return googleUser != null ? googleUser.getId() : "";
	}
	
	void submitScore(final int score, final boolean show) {
		tapToDaBeatView.status = tapToDaBeatView.SUBMIT_SCORE;
		new Thread() {
			public void run() {
				tapToDaBeatView.ProcessSubmitScore(LeaderboardStandIn.submit(playerId(), score), show);
			}
		}.start();
	}
	
	void showLeaderboards() {
		Integer best = LeaderboardStandIn.best(playerId());
		tapToDaBeatView.setMessageDialog("LEADERBOARDS", best == null ? "No score posted yet."
			: "Your best posted score: " + tapToDaBeatView.numberString(best));
	}
	
	void connectToFB(final int score) {
		tapToDaBeatView.status = tapToDaBeatView.POST_FACEBOOK;
		new Thread() {
			public void run() {
				boolean shared = FacebookShareStandIn.post("I scored " + tapToDaBeatView.numberString(score) + " in Tap To Da Beat!");
				try {
					tapToDaBeatView.setGameoverScreen();
				} catch (Exception e) {
					Log.w(getClass().getName(), "Facebook: " + e.getMessage());
				}
				tapToDaBeatView.setMessageDialog(shared ? "SHARED" : "SHARE ERROR",
					shared ? "Your score was shared on Facebook." : "Unable to share your score.");
			}
		}.start();
	}
	
	/**
	 * Connects to the store and restores the items it reports as owned.
	 */
	void initIAP() {
		canPurchase = BillingStandIn.connect();
		try {
			if (BillingStandIn.owns(skus[4]) && !Boolean.parseBoolean(TapToDaBeatView.GetValue("removedAdvert")))
				tapToDaBeatView.removeAds(true);
			if (BillingStandIn.owns(skus[5]) && !Boolean.parseBoolean(TapToDaBeatView.GetValue("freeMic")))
				tapToDaBeatView.unlockFreeMic(true);
		} catch (Exception e) {
			Log.w(getClass().getName(), "Restore: " + e.getMessage());
		}
	}
	
	void buyItem(int index) {
		try {
			if (!BillingStandIn.purchase(skus[index], index < 4)) {
				tapToDaBeatView.setMessageDialog("NOT PURCHASED", "The purchase was not completed.");
			} else if (index < 4) {
				tapToDaBeatView.creditUserCoins(index);
			} else if (index == 4) {
				tapToDaBeatView.removeAds(false);
			} else {
				tapToDaBeatView.unlockFreeMic(false);
			}
		} catch (Exception e) {
			Log.w(getClass().getName(), "Purchase: " + e.getMessage());
		}
	}
	
	/**
	 * The interstitial advert stand-in never has an advert.
	 */
	boolean hasAdvert() {
		return false;
	}
	
	void displayInterstitial(boolean continueGame) {
	}
}
