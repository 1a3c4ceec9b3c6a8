package com.gardero.choicmultiplepic;

import android.content.Context;

/**
 * 多图选择用的资源上下文：打开相册的界面先调用init
 *
 */
public class Res {

	private static Context context;

	/**
	 * Keeps the application context of the screen that opens the album.
	 */
	public static void init(Context c) {
		context = c.getApplicationContext();
	}
}
