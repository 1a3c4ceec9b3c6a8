/*
 * Wraps one page of BankListBean entries with totalNum and listSize kept as strings. Nothing
 * checks listSize against the list's real size, so callers that trust either count must parse it
 * and cope with null.
 */
package com.solrenor.bean;

import java.util.List;

public class BankBean {
	
	private String totalNum;
	private String listSize;
	private List<BankListBean> list;
	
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
	public List<BankListBean> getList() {
		return list;
	}
	public void setList(List<BankListBean> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "BankBean [totalNum=" + totalNum + ", listSize=" + listSize
				+ ", list=" + list + "]";
	}


	
	

}
