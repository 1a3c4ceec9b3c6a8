/*
 * Holds a paged list response: a message, a total count and a list size as strings, and a list of
 * OrderSquareListBean rows; it is Serializable with no declared version id.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

public class OrderSquareBean implements Serializable {

	private String resmsg;

	private String totalNum;
	private String listSize;
	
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
	public String getListSize() {
		return listSize;
	}
	public void setListSize(String listSize) {
		this.listSize = listSize;
	}

	/**
	 * Stored and returned by reference, so edits made through getList change this bean.
	 */
	private List<OrderSquareListBean> list;

	public List<OrderSquareListBean> getList() {
		return list;
	}
	public void setList(List<OrderSquareListBean> list) {
		this.list = list;
	}
	
}
