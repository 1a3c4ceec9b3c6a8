/*
 * Stand-in for the ShareSDK entry class, written for this project (ShareSDK is not served by any
 * registry). It connects to no share service: init and stop are only logged.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

	public static void initSDK(Context context) {
		Log.d("ShareSDK", "initSDK (stand-in, no share service)");
	}

	public static void stopSDK(Context context) {
		Log.d("ShareSDK", "stopSDK");
	}
}
