/*
 * Downloads a share image on a background thread and saves it as a local file. The file goes on
 * external storage when that is mounted and present, and otherwise in the app's internal files
 * directory. The chosen path is kept in TEST_IMAGE. If any step throws, the error is printed and
 * TEST_IMAGE is set to null.
 */
package com.solrenor.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;

public class ShareImgInitService {
	private static String TEST_IMAGE;
	private final static String FILE_NAME = "/pic2.png";
	/**
	 * 分享图片获取并放入本地
	 * @param context 
	 */
	public static void initShareImgPath(final Activity context,final String shareImage) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				initImgPath(context,shareImage);
			}
		}).start();
	}
	private static void initImgPath(Activity context, String shareImage) {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
				TEST_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + FILE_NAME;
			} else {
				TEST_IMAGE = context.getApplication().getFilesDir().getAbsolutePath() + FILE_NAME;
			}
			File file = new File(TEST_IMAGE);
			// Any old file is deleted first so the new image replaces it. The check below then
			// passes unless the delete failed.
			if (file.exists()){
				file.delete();
			}
			if (!file.exists()) {
				file.createNewFile();
				// 原图
				Bitmap pic = ImageLoader.getInstance().loadImageSync(shareImage, BaseApplication.getApplication().getDisplayImageOptions());
				FileOutputStream fos = new FileOutputStream(file);
				try {
					pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			TEST_IMAGE = null;
		}
	}
}
