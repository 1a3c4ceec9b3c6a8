/*
 * Wraps one list of UpLoadWhatBean entries; toString prints the list's own string form, or "null"
 * if unset.
 */
package com.solrenor.bean;

import java.util.List;

public class UpLoadListBean {
	
	List<UpLoadWhatBean> list;

	public List<UpLoadWhatBean> getList() {
		return list;
	}

	public void setList(List<UpLoadWhatBean> list) {
		this.list = list;
	};

	@Override
	public String toString() {
		return "UpLoadListBean [list=" + list + "]";
	}

}
