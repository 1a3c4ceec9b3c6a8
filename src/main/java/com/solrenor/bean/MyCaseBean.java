/*
 * Serializable page reply for a case list: a return code and message, a total count, a list size
 * and the list of MyCaseListBean rows. The counts are strings set separately from the list, so
 * nothing here keeps listSize equal to list.size().
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

public class MyCaseBean implements Serializable{

	/** 0 代表成功      1 代表token失效   -1 没有查询到该数据*/
	private String rescode;
	/** 成功：返回第一个返回码      失败:返回错误信息*/
	private String resmsg;
	/** 总条数*/
	private String totalNum;
	/** 集合长度*/
	private String listSize; 
	
	/** 列表集合*/
	private  List<MyCaseListBean> list;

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

	public List<MyCaseListBean> getList() {
		return list;
	}

	public void setList(List<MyCaseListBean> list) {
		this.list = list;
	}

	/**
	 * Prints resmsg first, then totalNum, rescode, listSize and list, which is not the declaration
	 * order.
	 */
	@Override
	public String toString() {
		return "MyCaseBean [resmsg=" + resmsg + ", totalNum=" + totalNum
				+ ", rescode=" + rescode + ", listSize=" + listSize + ", list="
				+ list + "]";
	}
	
	
}
