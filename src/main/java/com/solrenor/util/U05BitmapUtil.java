package com.solrenor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩：按屏幕尺寸采样解码本地图片。页面在onCreate里写入屏幕宽高。
 */
public class U05BitmapUtil {

	public static int screenWidth = 480;
	public static int screenHeight = 800;

	/**
	 * 根据路径获得压缩后的图片：先只读尺寸，再按不超过屏幕宽高的倍数采样解码
	 * 
	 * @param filePath
	 * @return 解码失败时为null
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, screenWidth, screenHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	// 计算采样倍数（2的幂），使解码后的宽高都不超过要求的宽高
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		while (options.outWidth / inSampleSize > reqWidth
				|| options.outHeight / inSampleSize > reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
}
