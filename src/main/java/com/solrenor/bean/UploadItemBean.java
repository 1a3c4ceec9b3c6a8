/*
 * Result holder with a message, a code, two integer counts and two lists, one of LoadItemBean and
 * one of MatListPointOneBean. Every field is set and read without checks.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 上传除派生项数据意外的数据
 */
public class UploadItemBean implements Serializable{
	private String resmsg;
	/**
	 * totalNum and listSize are set separately from the lists; nothing here keeps listSize equal
	 * to list.size(), so callers must keep them consistent.
	 */
	private int totalNum;
	private String rescode;
	private int listSize;
	private List<LoadItemBean> list;
	
	
	private List<MatListPointOneBean> matlist;
	
	
	public List<MatListPointOneBean> getMatlist() {
		return matlist;
	}
	public void setMatlist(List<MatListPointOneBean> matlist) {
		this.matlist = matlist;
	}
	
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public String getRescode() {
		return rescode;
	}
	public void setRescode(String rescode) {
		this.rescode = rescode;
	}
	public int getListSize() {
		return listSize;
	}
	public void setListSize(int listSize) {
		this.listSize = listSize;
	}
	public List<LoadItemBean> getList() {
		return list;
	}
	public void setList(List<LoadItemBean> list) {
		this.list = list;
	}
	/**
	 * Concatenating both lists calls toString on each element, and a null list prints as "null".
	 */
	@Override
	public String toString() {
		return "UploadItemBean [resmsg=" + resmsg + ", totalNum=" + totalNum
				+ ", rescode=" + rescode + ", listSize=" + listSize
				+ ", list=" + list + ", matlist=" + matlist + "]";
	}
	
}
