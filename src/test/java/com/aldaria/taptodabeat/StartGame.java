package com.aldaria.taptodabeat;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as a device would and plays the steps of the system property "steps":
 * "x,y" taps that point, "back" presses Back, "+N" waits N ms. After each step the screen is
 * saved as target/screens/NN.png. Run it with: mvn -B test -Dtest=StartGame -Dsteps="400,300 back"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = Device.Screen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	
	@Test
	public void play() throws Exception {
		Device device = new Device();
		int step = 0;
		device.pause(4000);
		shot(device, step++);
		for (String command : System.getProperty("steps", "").trim().split("\\s+")) {
			if (command.isEmpty())
				continue;
			if (command.equals("back")) {
				device.back();
			} else if (command.startsWith("+")) {
				device.pause(Long.parseLong(command.substring(1)));
			} else {
				String[] xy = command.split(",");
				device.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			}
			device.pause(1000);
			shot(device, step++);
		}
		device.stop();
	}
	
	static void shot(Device device, int step) throws Exception {
		File file = new File(String.format("target/screens/%02d.png", step));
		device.save(file);
		System.out.println("screen " + file + " (status " + device.view.status + ")");
	}
}
