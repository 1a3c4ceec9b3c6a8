/*
 * Reads the pixel size of the activity's default display, either as separate width and height or
 * as one logged string.
 */
package com.solrenor.util;

import android.app.Activity;
import android.util.Log;
import android.view.Display;

public class DisplayUtil {

	public static String getDisplay(Activity context){
		Display d = context.getWindowManager().getDefaultDisplay();
		// The string reads height by width, e.g. "1920x1080".
		int width = d.getWidth();
		int height = d.getHeight();

		Log.e("13**",height+"x"+width);
		return height+"x"+width;
	}

	/**
	 * Each call queries the display again, so the values follow the current screen rotation.
	 */
	public static int getWinW(Activity context){
		Display d = context.getWindowManager().getDefaultDisplay();
		return d.getWidth();
	}
	public static int getWinH(Activity context){
		Display d = context.getWindowManager().getDefaultDisplay();
		return d.getHeight();
	}
}
