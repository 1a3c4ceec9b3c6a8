package com.solrenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrenor.server.Backend;
import com.solrenor.util.SharePrefrencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host's part for the start class and the tests: one backend stand-in for the JVM,
 * the app pointed at it by the solrenor.urlhead setting, the main looper run while replies come
 * in, and each Activity the app starts built from the intent it gave.
 */
public class AppDriver {

	private static Backend backend;
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private Canvas frame;

	/**
	 * Each driver starts as a fresh install: the app keeps its prefs in the file of the first
	 * screen that touches them, which is MainActivity when it starts from the launcher.
	 */
	public AppDriver() {
		try {
			Field sp = SharePrefrencesUtil.class.getDeclaredField("sp");
			Field editor = SharePrefrencesUtil.class.getDeclaredField("editor");
			sp.setAccessible(true);
			editor.setAccessible(true);
			sp.set(null, RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE));
			editor.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The prefs the app reads through SharePrefrencesUtil. */
	public SharedPreferences prefs() {
		return SharePrefrencesUtil.getSpInstance(null);
	}

	/** Starts the backend stand-in once; call before the application is created (@BeforeClass). */
	public static synchronized Backend backend() {
		if (backend == null) {
			try {
				backend = Backend.start(Integer.getInteger("solrenor.port", 0));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("solrenor.urlhead", backend.url());
		}
		return backend;
	}

	/** Launches a screen with the intent its caller would build. */
	public <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		stack.push(c);
		idle(200);
		return c.get();
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Runs the main looper for about ms milliseconds, letting replies arrive. */
	public void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			step();
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the main looper until the condition holds; false after ms milliseconds. */
	public boolean until(BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			step();
			if (cond.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The main looper's clock moves on with real time, so delayed posts and timers both run, and
	 * the current screen is drawn as a display would, which moves scrolling views on.
	 */
	private void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		View root = current() == null ? null : current().getWindow().getDecorView();
		if (root != null && root.getWidth() > 0) {
			if (frame == null) {
				frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
			}
			root.draw(frame);
		}
		sleep(20);
	}

	/**
	 * Builds the next Activity the app started, within ms milliseconds, and makes it current;
	 * null when none was started. A finished screen below it is dropped.
	 */
	public Activity follow(long ms) {
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, ms);
		if (next[0] == null || next[0].getComponent() == null) {
			return null;
		}
		try {
			Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next[0]).setup();
			while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
				stack.pop().destroy();
			}
			stack.push(c);
			idle(200);
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Drops the finished screens on top and brings back the one below, stopped and then restarted
	 * and resumed as when the screen above it closes; returns it.
	 */
	public Activity back() {
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			stack.pop().pause().stop().destroy();
		}
		if (!stack.isEmpty()) {
			stack.peek().pause().stop().restart().resume();
		}
		idle(200);
		return current();
	}

	/**
	 * Taps the middle of the view with that id name, in the showing dialog, else in the current
	 * screen, as a finger would: what lies there gets the touch. A view below the fold of a scrolling
	 * form is scrolled into sight first, as a person does.
	 */
	public void tap(String idName) {
		View v = find(idName);
		if (v == null) {
			throw new IllegalArgumentException("no view " + idName + " on " + current().getClass().getName());
		}
		if (v.isShown() && v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true)) {
			idle(50);
		}
		int[] at = new int[2];
		v.getLocationInWindow(at);
		if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) {
			touch(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
		} else {
			v.performClick();
		}
		idle(200);
	}

	/** Drags a finger from right to left across the middle of the screen. */
	public void swipe() {
		swipe(current().getWindow().getDecorView());
	}

	/** Drags a finger from right to left across the view (a list row, say). */
	public void swipe(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		touch(v.getRootView(), at[0] + v.getWidth() * 0.9f, at[1] + v.getHeight() / 2f, -v.getWidth() * 0.8f);
		idle(600);
	}

	private static void touch(View root, float x, float y, float dx) {
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	/** The text the view with that id name shows. */
	public String text(String idName) {
		return ((TextView) find(idName)).getText().toString();
	}

	/** Taps the view with that id name and returns the toast it brings within 5 s, else null. */
	public String toastAfter(String idName) {
		return toastAfter(() -> tap(idName));
	}

	/** Does the action (a tap, a click on a row) and returns the toast it brings within 5 s, else null. */
	public String toastAfter(Runnable action) {
		ShadowToast.reset();
		action.run();
		until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Types the text into the view with that id name. */
	public void type(String idName, String text) {
		((TextView) find(idName)).setText(text);
	}

	/** The view with that id name in the showing pop-up, else the showing dialog, else the current screen. */
	public View find(String idName) {
		int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
		PopupWindow p = popup();
		View v = p != null ? p.getContentView().findViewById(id) : null;
		Dialog d = ShadowDialog.getLatestDialog();
		v = v == null && d != null && d.isShowing() ? d.findViewById(id) : v;
		return v != null ? v : current().findViewById(id);
	}

	private static PopupWindow popup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p != null && p.isShowing() ? p : null;
	}

	/** Drags the wheel in the showing pop-up up by the rows given, as a finger does, and confirms. */
	public void pick(int rows) {
		View wheel = find("popwindow_wheel_protype");
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, dy = rows * ((ViewGroup) wheel).getChildAt(0).getHeight();
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - dy / 2, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y - dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_UP, x, y - dy, 0));
		find("popwindow_wheelview_doit").performClick();
	}

	/** The screen's class and its visible views with ids or texts, a line each. */
	public String describe() {
		StringBuilder sb = new StringBuilder("== " + current().getClass().getName() + "\n");
		describe(current().getWindow().getDecorView(), sb, "  ");
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			sb.append("  [dialog]\n");
			describe(d.getWindow().getDecorView(), sb, "    ");
		}
		if (popup() != null) {
			sb.append("  [pop-up]\n");
			describe(popup().getContentView(), sb, "    ");
		}
		return sb.toString();
	}

	private void describe(View v, StringBuilder sb, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
		String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
		if (name != null || (text != null && !text.isEmpty())) {
			sb.append(indent).append(v.getClass().getSimpleName());
			if (name != null) {
				sb.append(" #").append(name);
			}
			if (text != null && !text.isEmpty()) {
				sb.append(" \"").append(text).append('"');
			}
			sb.append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				describe(g.getChildAt(i), sb, indent);
			}
		}
	}

	/** Draws the current screen on a bitmap and saves it as PNG (needs @GraphicsMode(NATIVE)). */
	public void screenshot(File file) throws IOException {
		View root = current().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
