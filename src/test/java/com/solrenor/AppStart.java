package com.solrenor;

import android.content.Intent;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher would, under Robolectric, with the backend stand-in:
 * launches MainActivity from the launcher intent, runs the main looper, builds each Activity the
 * app starts, and prints each screen's class and visible views. Arguments, in order: an id name
 * taps the middle of that view, id=text types into it (id=@sms:PHONE types the SMS code the
 * stand-in printed last for that phone), swipe drags a finger from right to left;
 * the last screen is saved to start.png (or the file named by -Dsolrenor.shot).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	public static void main(String[] args) {
		System.setProperty("solrenor.args", String.join("\n", args));
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@BeforeClass
	public static void startBackend() {
		System.out.println("[start] backend at " + AppDriver.backend().url());
	}

	@Test
	public void run() throws Exception {
		AppDriver app = new AppDriver();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.solrenor", MainActivity.class.getName());
		app.launch(MainActivity.class, launcher);
		settle(app);
		for (String arg : System.getProperty("solrenor.args", "").split("\n")) {
			if (arg.isEmpty()) {
				continue;
			}
			int eq = arg.indexOf('=');
			if (arg.equals("swipe")) {
				System.out.println("[start] swipe");
				app.swipe();
				settle(app);
			} else if (eq > 0) {
				System.out.println("[start] type " + arg);
				String text = arg.substring(eq + 1);
				// @sms:PHONE is the code the stand-in printed last for that phone, as a person reads it
				app.type(arg.substring(0, eq), text.startsWith("@sms:") ? AppDriver.backend().lastSmsCode(text.substring(5)) : text);
			} else {
				System.out.println("[start] tap " + arg);
				app.tap(arg);
				settle(app);
			}
		}
		File shot = new File(System.getProperty("solrenor.shot", "start.png"));
		app.screenshot(shot);
		System.out.println("[start] screenshot " + shot.getAbsolutePath());
	}

	/**
	 * Prints the screen and the toast it showed, then follows each screen the app starts until none comes for 3 s; a screen
	 * that closed with none started gives way to the one below it.
	 */
	private static void settle(AppDriver app) {
		do {
			app.idle(1000);
			System.out.print(app.describe());
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
				ShadowToast.reset();
			}
		} while (app.follow(3000) != null || (app.current().isFinishing() && app.back() != null));
	}
}
