/*
 * Wraps one page of FinancialDetailListBean entries with totalNum and listSize kept as strings.
 * Nothing checks listSize against the list's actual size, and the class has no status fields and
 * no toString.
 */
package com.solrenor.bean;

import java.util.List;

/**
 * @项目名称: solrenor
 */
public class FinancialDetailBean {
	private String totalNum;
	private String listSize;
	private List<FinancialDetailListBean> list;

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

	public List<FinancialDetailListBean> getList() {
		return list;
	}

	public void setList(List<FinancialDetailListBean> list) {
		this.list = list;
	}

}
