/*
 * Reports, through an instance method, whether external storage is currently in the mounted state.
 */
package com.solrenor.util;

import android.os.Environment;

/**
 * 
 * 这是一个Sd卡工具类类
 * 
 * 
 */
public class SDCardUtil {

	public boolean avaliableMedia() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
