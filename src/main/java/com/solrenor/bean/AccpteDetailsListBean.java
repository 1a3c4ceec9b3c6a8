/*
 * Describes one order row: two ids, a nickname, a time, a status and a flag, all as Strings, plus
 * its own result message, result code and a nested DoitItemBean list. The bean does no parsing, so
 * orderTime and orderStatus keep whatever text the setter received.
 */
package com.solrenor.bean;

import java.util.List;

public class AccpteDetailsListBean {
	
	private String orderId;
	
	private String recPerId;
	
	private String recPerNickName;
	
	private String orderTime;
	
	private String orderStatus;
	
	private String showFlag;
	
	private String resmsg;
	
	private String rescode;
	
	/**
	 * Nested rows; this stays null until setList is called.
	 */
	private List<DoitItemBean> list;

	public List<DoitItemBean> getList() {
		return list;
	}

	public void setList(List<DoitItemBean> list) {
		this.list = list;
	}

	public String getResmsg() {
		return resmsg;
	}

	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}

	public String getRescode() {
		return rescode;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	/**
	 * Prints only the six order fields. resmsg, rescode and the nested list do not appear, so a
	 * log line built from this bean will not show them.
	 */
	@Override
	public String toString() {
		return "AccpteDetailsListBean [orderId=" + orderId + ", recPerId="
				+ recPerId + ", recPerNickName=" + recPerNickName
				+ ", orderTime=" + orderTime + ", orderStatus=" + orderStatus
				+ ", showFlag=" + showFlag + "]";
	}

	
	public String getShowFlag() {
		return showFlag;
	}

	public void setShowFlag(String showFlag) {
		this.showFlag = showFlag;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRecPerId() {
		return recPerId;
	}

	public void setRecPerId(String recPerId) {
		this.recPerId = recPerId;
	}

	public String getRecPerNickName() {
		return recPerNickName;
	}

	public void setRecPerNickName(String recPerNickName) {
		this.recPerNickName = recPerNickName;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	
	
	

}
