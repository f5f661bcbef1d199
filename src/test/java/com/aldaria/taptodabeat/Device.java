package com.aldaria.taptodabeat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part, and no more: an 800x480 screen for the game's surface, the finger and the
 * Back key. Classes that use it run with
 * {@code @Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = Device.Screen.class)} and
 * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)}.
 */
public class Device {
	
	@Implements(SurfaceView.class)
	public static class Screen extends ShadowSurfaceView {
		final Holder holder = new Holder();
		
		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}
		
		@Override
		public FakeSurfaceHolder getFakeSurfaceHolder() {
			return holder;
		}
	}
	
	/** Hands out a canvas on one 800x480 bitmap, one frame each 16 ms as a display would. */
	public static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
		final Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		
		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}
		
		@Override
		public Canvas lockCanvas(Rect dirty) {
			sleep(16);
			return new Canvas(bitmap);
		}
		
		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, 800, 480);
		}
	}
	
	public final ActivityController<TapToDaBeatActivity> controller;
	public final TapToDaBeatActivity activity;
	public final TapToDaBeatView view;
	final Holder holder;
	
	/** Starts the activity and gives its view the surface. */
	public Device() {
		controller = Robolectric.buildActivity(TapToDaBeatActivity.class).setup();
		activity = controller.get();
		view = activity.tapToDaBeatView;
		holder = (Holder) ((Screen) Shadow.extract(view)).getFakeSurfaceHolder();
		surfaceCreated();
	}
	
	void surfaceCreated() {
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
	}
	
	/** A whole touch, DOWN then UP, at a point of the 800x480 screen. */
	public void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		touch(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
	
	void touch(MotionEvent event) {
		synchronized (holder) {
			view.dispatchTouchEvent(event);
		}
		event.recycle();
		idle();
	}
	
	public void back() {
		synchronized (holder) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		idle();
	}
	
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	public void pause(long millis) {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			idle();
			sleep(20);
		}
	}
	
	/** Waits until the game shows what the condition asks, failing after the time-out. */
	public void waitFor(String what, BooleanSupplier condition, long timeoutMillis) {
		for (long end = System.currentTimeMillis() + timeoutMillis; ; ) {
			idle();
			synchronized (holder) {
				if (condition.getAsBoolean())
					return;
			}
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what + " (status " + view.status + ")");
			sleep(20);
		}
	}
	
	public void waitForStatus(int status) {
		waitFor("status " + status, () -> view.status == status && !view.loading, 30000);
	}
	
	/** Saves the last whole frame as a PNG. */
	public void save(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			synchronized (holder) {
				holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
	
	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
	
	/** Stops the game's thread, so that threads do not pile up. */
	public void stop() {
		view.setRunning(false);
	}
}
