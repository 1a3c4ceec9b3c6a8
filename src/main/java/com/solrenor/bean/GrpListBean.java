/*
 * Pairs a result message with a list of GrpListItemBean entries. setList stores the caller's list
 * reference without copying it.
 */
package com.solrenor.bean;

import java.util.List;

public class GrpListBean {

	private String resmsg;
	
	private List<GrpListItemBean> list;

	public String getResmsg() {
		return resmsg;
	}

	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}

	public List<GrpListItemBean> getList() {
		return list;
	}

	public void setList(List<GrpListItemBean> list) {
		this.list = list;
	} 
	
}
