package com.solrenor.util;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * 用于获取和存储简单数据
 * 
 * 
 */
public class SharePrefrencesUtil {

	private static SharedPreferences sp = null;
	// 编辑器
	private static SharedPreferences.Editor editor = null;

	// 获取sp实例
	public static SharedPreferences getSpInstance(Activity activity) {

		if (sp == null) {
			// 固定使用启动页MainActivity的文件，不随最先调用的activity而变
			sp = activity.getSharedPreferences("MainActivity", Activity.MODE_PRIVATE);
		}
		return sp;
	}

	/**
	 * 获取编辑器
	 * 
	 * @param activity
	 * @return
	 */
	public static SharedPreferences.Editor getSpEditInstance(Activity activity) {
		if (editor == null) {
			editor = getSpInstance(activity).edit();
		}

		return editor;
	}

	/**
	 * 存储布尔值
	 * 
	 * @param activity
	 * @param key
	 * @param value
	 */
	public static void putRunCount(Activity activity, String key, boolean value) {
		editor = getSpEditInstance(activity);
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 获取布尔值
	 * 
	 * @param activity
	 * @param key
	 * @return
	 */
	public static boolean getRunCount(Activity activity, String key) {
		sp = getSpInstance(activity);
		// 默认初始值为true
		return sp.getBoolean(key, true);
	}

	/**
	 * 存储数据
	 * 
	 * @param activity
	 * @param key
	 * @param value
	 */
	public static void putIntValue(Activity activity, String key, int value) {
		editor = getSpEditInstance(activity);
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 获取数据
	 * 
	 * @param activity
	 * @param key
	 *            -1表示没有数据
	 * @return
	 */
	public static int getIntValue(Activity activity, String key) {
		sp = getSpInstance(activity);
		return sp.getInt(key, -1);
	}

	/**
	 * 存储字符串数据
	 * 
	 * @param activity
	 * @param key
	 * @param value
	 */
	public static void putStringValue(Activity activity, String key,
			String value) {
		if (editor == null) {
			editor = getSpEditInstance(activity);
		}
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 获取字符串数据
	 * 
	 * @param activity
	 * @param key
	 * @return
	 */
	public static String getStringValue(Activity activity, String key) {
		if (sp == null) {
			sp = getSpInstance(activity);
		}
		return sp.getString(key, null);
	}

}
