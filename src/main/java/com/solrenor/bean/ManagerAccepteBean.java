/*
 * Serializable holder of per-status counts for the grab-order screen, such as pending, awaiting
 * payment, in service, to evaluate and finished, plus totals of accepted entrusts and of the
 * user's own orders. Every count is a string, so a caller must parse it before comparing or
 * summing, and null means the field was never set.
 */
package com.solrenor.bean;

import java.io.Serializable;

/**
 * 抢单界面个人角色数量
 *
 */
public class ManagerAccepteBean implements Serializable{
	
	/** 进行中(待定中)*/
	private String pending;
	/** 待支付*/
	private String noPayment;
	/** 服务中*/
	private String inService;
	/** 待评价*/
	private String toEvaluate;
	/** 已完成*/
	private String finish;
	/** 发布中*/
	private String sendPending;
	/** 新委托*/
	private String newEntrust;
	/** 已接受委托总个数*/
	private String acceptEntrust;
	/** 我的发单总个数*/
	private String myOrder;
	
	/**
	 * This flag is only stored and returned, and nothing here limits its values.
	 */
	private String acceptEntrustFlag;
	
	public String getPending() {
		return pending;
	}
	public void setPending(String pending) {
		this.pending = pending;
	}
	public String getNoPayment() {
		return noPayment;
	}
	public void setNoPayment(String noPayment) {
		this.noPayment = noPayment;
	}
	public String getInService() {
		return inService;
	}
	public void setInService(String inService) {
		this.inService = inService;
	}
	public String getToEvaluate() {
		return toEvaluate;
	}
	public void setToEvaluate(String toEvaluate) {
		this.toEvaluate = toEvaluate;
	}
	public String getFinish() {
		return finish;
	}
	public void setFinish(String finish) {
		this.finish = finish;
	}
	public String getSendPending() {
		return sendPending;
	}
	public void setSendPending(String sendPending) {
		this.sendPending = sendPending;
	}
	public String getNewEntrust() {
		return newEntrust;
	}
	public void setNewEntrust(String newEntrust) {
		this.newEntrust = newEntrust;
	}
	public String getAcceptEntrust() {
		return acceptEntrust;
	}
	public void setAcceptEntrust(String acceptEntrust) {
		this.acceptEntrust = acceptEntrust;
	}
	public String getMyOrder() {
		return myOrder;
	}
	public void setMyOrder(String myOrder) {
		this.myOrder = myOrder;
	}
	public String getAcceptEntrustFlag() {
		return acceptEntrustFlag;
	}
	public void setAcceptEntrustFlag(String acceptEntrustFlag) {
		this.acceptEntrustFlag = acceptEntrustFlag;
	}
	/**
	 * Prints the nine count fields in declaration order. acceptEntrustFlag is not included, so it
	 * will not appear in logs built from this text.
	 */
	@Override
	public String toString() {
		return "ManagerAccepteBean [pending=" + pending + ", noPayment="
				+ noPayment + ", inService=" + inService + ", toEvaluate="
				+ toEvaluate + ", finish=" + finish + ", sendPending="
				+ sendPending + ", newEntrust=" + newEntrust
				+ ", acceptEntrust=" + acceptEntrust + ", myOrder=" + myOrder
				+ "]";
	}
	
}
