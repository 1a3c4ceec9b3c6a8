/*
 * Holds a list result of SendListMcaseBean rows with a message, a code, a total count and a list
 * size, with all counts kept as text.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as are its list elements, SendListMcaseBean.
 */
public class SendMyCaseBean implements Serializable{

	private String resmsg;
	private String totalNum;
	private String rescode;
	/**
	 * Not derived from list, and setList leaves it as it was, so it matches list.size() only if
	 * the caller sets both.
	 */
	private String listSize;
	private List<SendListMcaseBean> list;
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	public String getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public String getRescode() {
		return rescode;
	}
	public void setRescode(String rescode) {
		this.rescode = rescode;
	}
	public String getListSize() {
		return listSize;
	}
	public void setListSize(String listSize) {
		this.listSize = listSize;
	}
	public List<SendListMcaseBean> getList() {
		return list;
	}
	public void setList(List<SendListMcaseBean> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		// Prints list through its own toString, which calls each row's toString.
		return "SendMyCaseBean [resmsg=" + resmsg + ", totalNum=" + totalNum
				+ ", rescode=" + rescode + ", listSize=" + listSize + ", list="
				+ list + "]";
	}
	
	
	
}
