/*
 * Holds a paged response: a result code and message, a total count and a list size as strings, and
 * a list whose elements are fastjson JSONArray values, so each element is itself an untyped JSON
 * array. toString prints every field, with each inner array in its own text form.
 */
package com.solrenor.bean;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class ProAndCityBean {
	private String rescode;
	
	private String resmsg;
	
	//总条数
	private String totalNum;
	
	//集合长度
	private String listSize;
	
	/**
	 * Each element is a JSONArray, which is a List of Object, so readers must cast each item or
	 * use its typed getters such as getString.
	 */
	private List<JSONArray> list;

	public String getRescode() {
		return rescode;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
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

	public String getListSize() {
		return listSize;
	}

	public void setListSize(String listSize) {
		this.listSize = listSize;
	}

	public List<JSONArray> getList() {
		return list;
	}

	public void setList(List<JSONArray> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "ProAndCityBean [rescode=" + rescode + ", resmsg=" + resmsg
				+ ", totalNum=" + totalNum + ", listSize=" + listSize
				+ ", list=" + list + "]";
	}
	
}
