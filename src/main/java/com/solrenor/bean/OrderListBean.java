/*
 * Holds one order-list row as strings: the order status, the recPerId and recPerName pair, and the
 * stage times recTime, servicedTime, payedTime, payOverTime, applyRefundTime and refundedTime. The
 * accessors only store and return values, and nothing checks that the times agree with the status.
 */
package com.solrenor.bean;

/**
 * Not Serializable and with no toString override, so printing an instance shows only its class
 * name and identity hash.
 */
public class OrderListBean {
	/**
	 *   recPerId 接单人id
	 *   recPerName 接单人姓名
	 * */
	
	private String recTime;
	/**
	 * The time fields are text in whatever format the sender used, so sorting them as strings
	 * matches time order only for fixed-width formats.
	 */
	private String servicedTime;
	private String payOverTime;
	private String refundedTime;
	private String applyRefundTime;
	private String orderStatus;
	private String recPerId;
	private String recPerName;
	private String payedTime; 

	public String getRecPerId() {
		return recPerId;
	}
	public void setRecPerId(String recPerId) {
		this.recPerId = recPerId;
	}
	public String getRecPerName() {
		return recPerName;
	}
	public void setRecPerName(String recPerName) {
		this.recPerName = recPerName;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	
	public String getRecTime() {
		return recTime;
	}
	public void setRecTime(String recTime) {
		this.recTime = recTime;
	}
	public String getApplyRefundTime() {
		return applyRefundTime;
	}
	public void setApplyRefundTime(String applyRefundTime) {
		this.applyRefundTime = applyRefundTime;
	}
	public String getServicedTime() {
		return servicedTime;
	}
	public void setServicedTime(String servicedTime) {
		this.servicedTime = servicedTime;
	}
	public String getPayOverTime() {
		return payOverTime;
	}
	public void setPayOverTime(String payOverTime) {
		this.payOverTime = payOverTime;
	}
	public String getPayedTime() {
		return payedTime;
	}
	public void setPayedTime(String payedTime) {
		this.payedTime = payedTime;
	}
	public String getRefundedTime() {
		return refundedTime;
	}
	public void setRefundedTime(String refundedTime) {
		this.refundedTime = refundedTime;
	}
}
