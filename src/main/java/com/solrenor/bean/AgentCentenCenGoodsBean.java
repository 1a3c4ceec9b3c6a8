/*
 * Wraps a page of AgentCentenCenGoodsListBean rows with a total count and a list size, both
 * Strings. It can be built empty and filled by setters, or built in one step through the
 * three-argument constructor.
 */
package com.solrenor.bean;

import java.util.List;

public class AgentCentenCenGoodsBean {
	
    private String totalNum;
	
	private String listSize;
	
	private List<AgentCentenCenGoodsListBean> list;
	
	public AgentCentenCenGoodsBean() {
	}
	
	public AgentCentenCenGoodsBean(String totalNum, String listSize,
			List<AgentCentenCenGoodsListBean> list) {
		this.totalNum = totalNum;
		this.listSize = listSize;
		this.list = list;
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
	
	public List<AgentCentenCenGoodsListBean> getList() {
		return list;
	}
	
	public void setList(List<AgentCentenCenGoodsListBean> list) {
		this.list = list;
	}

	/**
	 * Prints totalNum, then list, then listSize, which differs from the field order.
	 */
	@Override
	public String toString() {
		return "AgentCentenCenGoodsBean [totalNum=" + totalNum + ", list="
				+ list + ", listSize=" + listSize + "]";
	}
	
	

}
