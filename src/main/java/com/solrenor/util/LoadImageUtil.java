/*
 * Fetches a bitmap from a URL on a new background thread and hands it to the Handler as a Message,
 * with the caller's what code and the bitmap in obj. loadImage downloads it over HttpURLConnection
 * and decodes it downsampled. loadImage1 uses Universal Image Loader's synchronous load instead.
 * The Handler's looper decides which thread receives the result.
 */
package com.solrenor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadImageUtil {

	/**
	 * Shared static stream fields; loadImage uses its own local streams per load.
	 */
	static BufferedInputStream bis;
	private static InputStream is;
	private static ImageLoader imageLoader = ImageLoader.getInstance();
	public static void loadImage(final String imgUrl,final Handler handler,final int what){
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				BufferedInputStream bis = null;
				try {
					URL fileURL = new URL(imgUrl);
					conn = (HttpURLConnection) fileURL.openConnection();
					conn.setConnectTimeout(10000);
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					conn.connect();
					// Only an HTTP 200 response is decoded. Another status, a failed decode or an
					// IOException sends no message, so the caller hears nothing when a load fails.
					if (conn.getResponseCode() == 200) {
						is = conn.getInputStream();
						bis = new BufferedInputStream(is);

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = false;
						// The decoder rounds this down to a power of two, so 15 acts as 8: a
						// 4000x3000 image comes out as 500x375.
						options.inSampleSize = 15;// 按15倍采样缩小图片
						Bitmap bmp = BitmapFactory.decodeStream(bis, null, options);
						if (bmp != null) {
							Message msg = new Message();
							msg.what = what;
							msg.obj = bmp;
							handler.sendMessage(msg);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Closing the raw stream also frees the buffered wrapper around it, and
					// disconnecting afterwards releases the connection.
					if (is != null) {
						try {
							is.close();
						} catch (IOException ignored) {
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}


	public static void loadImage1(final String imgUrl,final Handler handler,final int what){

		new Thread(new Runnable() {
			@Override
			public void run() {

				// This blocks only the worker thread, and ImageLoader must already be initialised.
				// A failed load gives null, and the message is still sent with a null obj.
				Bitmap bmp=ImageLoader.getInstance().loadImageSync(imgUrl);
				Message msg = new Message();
				msg.what = what;
				msg.obj = bmp;
				handler.sendMessage(msg);
			}
		}).start();
	}

}
