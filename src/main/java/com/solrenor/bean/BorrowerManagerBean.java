/*
 * Wraps one page of ManagerListBean entries with the rescode/resmsg status pair, the counts
 * totalNum and listSize, and msgNum, all counts kept as strings. It is Serializable without a
 * declared serialVersionUID, so the JVM computes one from the class shape, and any change to the
 * fields alters that id.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @功能简述:我是借款人--
 * @项目名称: solrenor
 */
public class BorrowerManagerBean implements Serializable{
	
	private String resmsg;
	private String totalNum;
	private String msgNum;
	private String rescode;
	private String listSize;
	private List<ManagerListBean> list;//集合
	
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
	public String getMsgNum() {
		return msgNum;
	}
	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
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
	public List<ManagerListBean> getList() {
		return list;
	}
	public void setList(List<ManagerListBean> list) {
		this.list = list;
	}
	/**
	 * Prints every field, including the whole list through each element's own toString, so a long
	 * page yields a long log line.
	 */
	@Override
	public String toString() {
		return "BorrowerManagerBean [resmsg=" + resmsg + ", totalNum="
				+ totalNum + ", msgNum=" + msgNum + ", rescode=" + rescode
				+ ", listSize=" + listSize + ", list=" + list + "]";
	}

	
}
