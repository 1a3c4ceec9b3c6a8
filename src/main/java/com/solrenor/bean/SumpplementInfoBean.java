package com.solrenor.bean;

import java.util.List;

/**
 * Reply of the supplement info form: its columns.
 */
public class SumpplementInfoBean {

	private String resmsg;
	private List<SumpplentInfoDynamicBean> list;

	public String getResmsg() {
		return resmsg;
	}

	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}

	public List<SumpplentInfoDynamicBean> getList() {
		return list;
	}

	public void setList(List<SumpplentInfoDynamicBean> list) {
		this.list = list;
	}

}
