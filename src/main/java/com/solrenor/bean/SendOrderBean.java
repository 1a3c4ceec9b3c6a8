/*
 * Holds one order's borrower profile: amount, order number, income, place, work, property, car and
 * marriage values, an id5Flag, the name, idCardNo, a request id and a list of MatListPointOneBean
 * materials. Every scalar is a String that is set and read without checks, and unset fields stay
 * null.
 */
package com.solrenor.bean;

import java.util.List;

/**
 * Does not implement Serializable, unlike the beans beside it, so standard Java serialization of
 * an instance, or of an object that references one, throws NotSerializableException.
 */
public class SendOrderBean {
	
	private String resmsg;
	private String borrowAmount;
	private String orderNum;
	private String monthIncome;
	private String location;
	private String work;
	/**
	 * hasEstate, hasCar and isMarriage hold text, not booleans, so tests on them are string
	 * compares, and each is null until set.
	 */
	private String hasEstate;
	private String hasCar;
	private String isMarriage;
	private String id5Flag;
	private String realName;
	private String idCardNo;
	private String reqId;
	private List<MatListPointOneBean> matList;
	
	
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getWork() {
		return work;
	}
	public void setWork(String work) {
		this.work = work;
	}
	public String getHasEstate() {
		return hasEstate;
	}
	public void setHasEstate(String hasEstate) {
		this.hasEstate = hasEstate;
	}
	public String getHasCar() {
		return hasCar;
	}
	public void setHasCar(String hasCar) {
		this.hasCar = hasCar;
	}
	public String getIsMarriage() {
		return isMarriage;
	}
	public void setIsMarriage(String isMarriage) {
		this.isMarriage = isMarriage;
	}
	public String getId5Flag() {
		return id5Flag;
	}
	public void setId5Flag(String id5Flag) {
		this.id5Flag = id5Flag;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getIdCardNo() {
		return idCardNo;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	/**
	 * Returns the held list reference, not a copy, so changes made to it show in this bean.
	 */
	public List<MatListPointOneBean> getMatList() {
		return matList;
	}
	public void setMatList(List<MatListPointOneBean> matList) {
		this.matList = matList;
	}
	public String getBorrowAmount() {
		return borrowAmount;
	}
	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public String getMonthIncome() {
		return monthIncome;
	}
	public void setMonthIncome(String monthIncome) {
		this.monthIncome = monthIncome;
	}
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
	@Override
	public String toString() {
		// Covers every field except reqId, so two instances that differ only in reqId print the
		// same text.
		return "SendOrderBean [resmsg=" + resmsg + ", borrowAmount="
				+ borrowAmount + ", orderNum=" + orderNum + ", monthIncome="
				+ monthIncome + ", location=" + location + ", work=" + work
				+ ", hasEstate=" + hasEstate + ", hasCar=" + hasCar
				+ ", isMarriage=" + isMarriage + ", id5Flag=" + id5Flag
				+ ", realName=" + realName + ", idCardNo=" + idCardNo
				+ ", matList=" + matList + "]";
	}
	
}
