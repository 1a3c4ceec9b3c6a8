/*
 * Wraps one page of AgentLoadItemBean entries together with the reply's rescode/resmsg status and
 * two counts: totalNum for all records and listSize for the current page, per the field comments.
 * Accessors are plain, with no link between the counts and the list.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

public class AgentUploadItenBean implements Serializable {
	private String resmsg;//statusMsg
	/**
	 * totalNum and listSize are int, unlike the String counts in sibling beans, so an unset value
	 * reads as 0 rather than null. A 0 therefore cannot tell an empty page from a value that was
	 * never filled.
	 */
	private int totalNum;//总条数
	private String rescode;//statusCode
	private int listSize;//当前页总记录数
	private List<AgentLoadItemBean> list;//集合
	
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
	public List<AgentLoadItemBean> getList() {
		return list;
	}
	public void setList(List<AgentLoadItemBean> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "AgentUploadItenBean [resmsg=" + resmsg + ", totalNum="
				+ totalNum + ", rescode=" + rescode + ", listSize=" + listSize
				+ ", list=" + list + "]";
	}
	
	
}
