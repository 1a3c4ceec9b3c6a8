/*
 * Reads the app's own versionName from PackageManager.
 */
package com.solrenor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本相关信息
 * 
 * 
 */
public class VersionUtil {

	/**
	 * 获取当前客户端的版本名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppVersion(Context context) {

		PackageManager manager = context.getPackageManager();
		String appVersion = null;
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			appVersion = info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the trace is printed and null is returned.
			e.printStackTrace();
		}

		return appVersion;
	}
}
