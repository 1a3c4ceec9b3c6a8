package com.gardero.choicmultiplepic;

/**
 * 一张可选的图片：本地文件路径
 *
 */
public class ImageItem {

	private String imagePath;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
