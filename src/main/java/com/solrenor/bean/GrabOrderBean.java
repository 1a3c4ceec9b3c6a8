/*
 * Holds the reply to a grab-or-decline order request as five plain string fields, each read and
 * written through its own getter and setter. Nothing is checked or converted, so the amount, the
 * balance and the status code stay text and are null until set.
 */
package com.solrenor.bean;

/**
 * 抢/拒单回调Bean
 *
 */
public class GrabOrderBean {
	
	/** 请求接口返回码  */
	private String resmsg;
	/** 记录id ID */
	private String reqId;
	/** 意向金额 */
	private String intentAmount;
	/** 棒币余额 */
	private String bangbiBalance;
	/** -1:非抢单状态，1:代理人已抢单2:代理人未抢单*/
	private String status;
	
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	public String getReqId() {
		return reqId;
	}
	public void setReqId(String reqId) {
		this.reqId = reqId;
	}
	
	public String getIntentAmount() {
		return intentAmount;
	}
	public void setIntentAmount(String intentAmount) {
		this.intentAmount = intentAmount;
	}
	public String getBangbiBalance() {
		return bangbiBalance;
	}
	public void setBangbiBalance(String bangbiBalance) {
		this.bangbiBalance = bangbiBalance;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
