/*
 * Plain data holder pairing a bucket name with its image items and a count.
 */
package com.gardero.choicmultiplepic;

import java.util.List;

/**
 * 封装图片信息
 *
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
