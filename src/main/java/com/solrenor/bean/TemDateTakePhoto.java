/*
 * Serializable container of four collections: a string-keyed map of Bitmap lists, a list of
 * ImageViews, a string-keyed map of lists of string maps, and a string-keyed map of string lists.
 * Each accessor stores or returns the collection by reference. The fields are package-private, so
 * other classes in com.solrenor.bean can reach them without the getters.
 */
package com.solrenor.bean;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 此类用来存储从拍照页面的数据
 * 返回时回显数据，默认不存储
 */
public class TemDateTakePhoto implements Serializable {
	/**
	 * The fixed serialVersionUID keeps the stream identity stable when fields change;
	 * getSerialversionuid only returns it.
	 */
	private static final long serialVersionUID = 1L;
	Map<String,List<Bitmap>> temList;//这个是需要更新的列表
	List<ImageView> mulMapAddImage;//这个是存储增加按钮的列表,和temList一一对应
	Map<String,List<Map<String, String>>> backData;//用来存储返回的数据列表
	Map<String,List<String>> showWhatPic;//回显照片
	
	public Map<String, List<Bitmap>> getTemList() {
		return temList;
	}
	public void setTemList(Map<String, List<Bitmap>> temList) {
		this.temList = temList;
	}
	public List<ImageView> getMulMapAddImage() {
		return mulMapAddImage;
	}
	public void setMulMapAddImage(List<ImageView> mulMapAddImage) {
		this.mulMapAddImage = mulMapAddImage;
	}
	public Map<String, List<Map<String, String>>> getBackData() {
		return backData;
	}
	public void setBackData(Map<String, List<Map<String, String>>> backData) {
		this.backData = backData;
	}
	public Map<String, List<String>> getShowWhatPic() {
		return showWhatPic;
	}
	public void setShowWhatPic(Map<String, List<String>> showWhatPic) {
		this.showWhatPic = showWhatPic;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
