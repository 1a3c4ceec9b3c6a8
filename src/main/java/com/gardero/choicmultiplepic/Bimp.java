package com.gardero.choicmultiplepic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择的已选图片和图片缩小
 *
 */
public class Bimp {

	/**
	 * Pictures chosen in the album, in the order chosen; the screens clear it before each choice.
	 */
	public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

	/**
	 * Longest side, in pixels, of a picture decoded for preview.
	 */
	private static final int MAX_SIDE = 1000;

	/**
	 * Decodes the picture at path, halved as often as needed so that neither side is over
	 * MAX_SIDE.
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("cannot read picture " + path);
		}
		int sample = 1;
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("cannot decode picture " + path);
		}
		return bitmap;
	}
}
