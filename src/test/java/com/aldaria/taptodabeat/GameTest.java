package com.aldaria.taptodabeat;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the game as a player does: the activity on an 800x480 screen against the server
 * stand-in on this machine, touched at the layout's coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = Device.Screen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	
	GameServerStandIn server;
	Device device;
	TapToDaBeatView view;
	
	@Before
	public void startServer() throws Exception {
		server = new GameServerStandIn(0);
		WebServiceHelper.server = server.address();
		SignInStandIn.signOut();
		TapToDaBeatActivity.googleUser = null;
	}
	
	@After
	public void stopAll() {
		if (device != null)
			device.stop();
		server.stop();
		BillingStandIn.paid = false;
	}
	
	/** Starts the game and waits for the title screen. */
	void start() {
		launch();
		device.waitForStatus(2);
		settle();
	}
	
	void launch() {
		if (device != null)
			device.stop();
		device = new Device();
		view = device.view;
	}
	
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("TapToDaBeat", Context.MODE_PRIVATE);
	}
	
	static void store(String name, Object value) {
		prefs().edit().putString(name, "" + value).commit();
	}
	
	static String stored(String name) {
		return prefs().getString(name, "");
	}
	
	/**
	 * Waits until the sliding panels of the screen stand still, then puts away the free-spin
	 * question and the hints that the title and game-over screens bring up on arrival.
	 */
	void settle() {
		int[][] last = {null};
		long[] since = {0};
		device.waitFor("the screen to settle", () -> {
			int[] now = view.drawVariableYArray.clone();
			if (!Arrays.equals(now, last[0]) || view.loading) {
				last[0] = now;
				since[0] = System.currentTimeMillis();
				return false;
			}
			return System.currentTimeMillis() - since[0] > 400;
		}, 20000);
		if (view.showConfirm && view.confirmStatus == 100)
			device.tap(600, 350);
		if (view.showMessage && "HINT".equals(view.titleString))
			device.tap(400, 350);
	}
	
	/** Taps the middle of a panel of the title, game-over, settings or powerup screens. */
	void tapPanel(int index, int[] tops, int[] widths, int[] heights) {
		settle();
		device.tap(view.drawVariableYArray[index] + widths[index] / 2, tops[index] + heights[index] / 2);
	}
	
	void tapMenu(int index) {
		tapPanel(index, new int[] {190, 315, 332, 342, 270}, new int[] {200, 140, 130, 90, 60}, new int[] {180, 115, 105, 82, 50});
	}
	
	void tapRow(int index) {
		tapPanel(index, new int[] {185, 330, 180, 290, 340}, new int[] {180, 110, 100, 98, 100}, new int[] {174, 106, 95, 70, 100});
	}
	
	void tapYes() {
		device.waitFor("a question", () -> view.showConfirm, 20000);
		device.tap(200, 350);
	}
	
	void tapOk() {
		device.waitFor("a message", () -> view.showMessage, 20000);
		device.tap(400, 350);
	}
	
	void tapTutorialOk() {
		device.waitFor("a tutorial message", () -> view.showTutorial, 20000);
		int[] at = view.tutorialCoordinates()[view.tutorialIndex];
		device.tap(at[0] + 150, at[1] + 180);
	}
	
	/** From the title, with the tutorials done: Play opens the powerups. */
	void openPowerups() {
		store("tutorial", "yes");
		store("poweruptutorial", "yes");
		tapMenu(0);
		device.waitForStatus(26);
	}
	
	/** From the title, with the tutorials done: Play, no powerups, GO, and the game runs. */
	void playWithoutPowerups() {
		openPowerups();
		settle();
		device.tap(720, 70);
		device.waitForStatus(10);
	}
	
	/**
	 * Hits the next beat: puts it in the middle of the hit window, then taps its lane or another,
	 * low on the pad, below the OK button of a tutorial message that the hit brings up.
	 */
	void hitBeat(boolean rightLane) {
		synchronized (device.holder) {
			if (view.beatKeys.get(view.beatKeys.size() - 1).processed)
				view.adjustBeatKeys();
			BeatKey key = view.beatKeys.get(view.beatKeys.size() - 1);
			key.x = 575;
			int lane = rightLane ? key.color : (key.color + 1) % 3;
			view.selected[lane] = false;
			device.tap(10 + lane * 260 + 130, 460);
		}
	}
}
