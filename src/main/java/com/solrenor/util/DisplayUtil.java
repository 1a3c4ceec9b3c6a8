package com.solrenor.util;

import android.app.Activity;
import android.util.Log;
import android.view.Display;

public class DisplayUtil {

	public static String getDisplay(Activity context){
		Display d = context.getWindowManager().getDefaultDisplay();
		// Width goes into y and height into x, so the string reads height by width, e.g.
		// "1920x1080".
		int y = d.getWidth();
		int x = d.getHeight();

		Log.e("13**",x+"x"+y);
		return x+"x"+y;
	}

	public static int getWinW(Activity context){
		Display d = context.getWindowManager().getDefaultDisplay();
		return d.getWidth();
	}
	public static int getWinH(Activity context){
		Display d = context.getWindowManager().getDefaultDisplay();
		return d.getHeight();
	}
}
