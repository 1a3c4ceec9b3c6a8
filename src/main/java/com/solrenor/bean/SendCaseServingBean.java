/*
 * Holds a list result: a message, a code, a success value, a total count, a list size and the
 * SendServingListBean rows, with all counts kept as text.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

public class SendCaseServingBean implements Serializable{
	
	private String resmsg;
	private String success;
	private String totalNum;
	private String rescode;
	/**
	 * listSize is set apart from list, and setList does not update it, so it can differ from
	 * list.size() unless the caller sets both.
	 */
	private String listSize;
	private List<SendServingListBean> list;
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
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
	public List<SendServingListBean> getList() {
		return list;
	}
	public void setList(List<SendServingListBean> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		// Prints list through its own toString, so each row's toString output appears inside.
		return "SendCaseServingBean [resmsg=" + resmsg + ", success=" + success
				+ ", totalNum=" + totalNum + ", rescode=" + rescode
				+ ", listSize=" + listSize + ", list=" + list + "]";
	}
	
	
}
