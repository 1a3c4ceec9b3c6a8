/*
 * Carries a paged reply of AccpteDetailsListBean rows together with a result message, a result
 * code, a total count and a list size, all set and read through plain accessors.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

public class AccpteDetailsBean implements Serializable{
	
	private String resmsg;
	
	private String totalNum;
	
	private String rescode;
	
	private String listSize;
	
	private List<AccpteDetailsListBean> list;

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

	public List<AccpteDetailsListBean> getList() {
		return list;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getList() and in toString().
	 */
	public void setList(List<AccpteDetailsListBean> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "AccpteDetailsBean [resmsg=" + resmsg + ", totalNum="
				+ totalNum + ", rescode=" + rescode + ", listSize=" + listSize
				+ ", list=" + list + "]";
	}
	
}
