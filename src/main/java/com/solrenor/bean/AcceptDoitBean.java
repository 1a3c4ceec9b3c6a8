/*
 * Holds one response as plain text fields: a result message and code, a total count, a list size,
 * a list of DoitItemBean rows and two lists of AddGroupBean entries. Callers fill it through
 * setters and read it back through getters, and no method checks or derives any value.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

public class AcceptDoitBean implements Serializable {

	private String resmsg;

	private String rescode;
	
	private String totalNum;
	
	/**
	 * Kept as a String and set separately from list, so nothing here keeps it equal to
	 * list.size(); callers must parse it and compare the two themselves.
	 */
	private String listSize;
	
	private List<DoitItemBean> list;
	
	private List<AddGroupBean> typeItem;
	
	private List<AddGroupBean> repayItem;

	public List<AddGroupBean> getTypeItem() {
		return typeItem;
	}

	public void setTypeItem(List<AddGroupBean> typeItem) {
		this.typeItem = typeItem;
	}

	public List<AddGroupBean> getRepayItem() {
		return repayItem;
	}

	public void setRepayItem(List<AddGroupBean> repayItem) {
		this.repayItem = repayItem;
	}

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

	public List<DoitItemBean> getList() {
		return list;
	}

	public void setList(List<DoitItemBean> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "AcceptDoitBean [resmsg=" + resmsg + ", rescode=" + rescode
				+ ", totalNum=" + totalNum + ", listSize=" + listSize
				+ ", list=" + list + ", typeItem=" + typeItem + ", repayItem="
				+ repayItem + "]";
	}
	
	
	
	
}
