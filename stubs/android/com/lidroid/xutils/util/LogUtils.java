// Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: only what its code calls.
package com.lidroid.xutils.util;

import android.util.Log;

/** Logs through android.util.Log under one tag. */
public class LogUtils {
	private static final String TAG = "LogUtils";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
