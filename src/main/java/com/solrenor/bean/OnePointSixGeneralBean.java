/*
 * Holds a response carrying a request id, a result code and message, an assessment time,
 * evaluation and order counters, a credit grade, a paged list of FriendListBeanSix entries and two
 * landing-page strings. Every value is a String, counts included, so any arithmetic needs the
 * caller to parse first. Field declarations are split around the accessors, but they form one flat
 * set of properties, each with a plain getter and setter.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the derived id changes whenever members
 * change, and older serialized copies stop loading.
 */
public class OnePointSixGeneralBean implements Serializable{
	
	private String resmsg;
	private String reqId;
	private String rescode;
	private String assessTime;
	
	public String getReqId() {
		return reqId;
	}
	public void setReqId(String reqId) {
		this.reqId = reqId;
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
	public String getAssessTime() {
		return assessTime;
	}
	public void setAssessTime(String assessTime) {
		this.assessTime = assessTime;
	}
	public String getGoodEvalNum() {
		return goodEvalNum;
	}
	public void setGoodEvalNum(String goodEvalNum) {
		this.goodEvalNum = goodEvalNum;
	}
	public String getFailOrderNum() {
		return failOrderNum;
	}
	public void setFailOrderNum(String failOrderNum) {
		this.failOrderNum = failOrderNum;
	}
	public String getSucOrderNum() {
		return sucOrderNum;
	}
	public void setSucOrderNum(String sucOrderNum) {
		this.sucOrderNum = sucOrderNum;
	}
	public String getAppealNum() {
		return appealNum;
	}
	public void setAppealNum(String appealNum) {
		this.appealNum = appealNum;
	}
	public String getBadEvalNum() {
		return badEvalNum;
	}
	public void setBadEvalNum(String badEvalNum) {
		this.badEvalNum = badEvalNum;
	}
	/**
	 * Declared after the accessors that use them; Java lets methods refer to fields declared
	 * anywhere in the class body, so this order has no effect.
	 */
	private String goodEvalNum;
	private String failOrderNum;
	private String sucOrderNum;
	private String appealNum;
	private String badEvalNum;
	private String creditGrade;
	private String totalNum;
	/**
	 * Nothing ties listSize or totalNum to list.size(); each is just whatever string was last set.
	 */
	private String listSize;
	private List<FriendListBeanSix> list;
	
	public String getCreditGrade() {
		return creditGrade;
	}
	public void setCreditGrade(String creditGrade) {
		this.creditGrade = creditGrade;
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
	public List<FriendListBeanSix> getList() {
		return list;
	}
	public void setList(List<FriendListBeanSix> list) {
		this.list = list;
	}
	
	
	/**
	 * The JavaBeans Introspector keeps a name unchanged when its first two letters are capitals,
	 * so the property read from getLANDING_PAGE_LINKADDR is LANDING_PAGE_LINKADDR.
	 */
	private String LANDING_PAGE_LINKADDR;
	
	private String LANDING_PAGE_URL;
	
	public String getLANDING_PAGE_LINKADDR() {
		return LANDING_PAGE_LINKADDR;
	}
	/**
	 * The parameter starts lower case, so the assignment without this. still targets the field and
	 * not the parameter itself.
	 */
	public void setLANDING_PAGE_LINKADDR(String lANDING_PAGE_LINKADDR) {
		LANDING_PAGE_LINKADDR = lANDING_PAGE_LINKADDR;
	}
	public String getLANDING_PAGE_URL() {
		return LANDING_PAGE_URL;
	}
	public void setLANDING_PAGE_URL(String lANDING_PAGE_URL) {
		LANDING_PAGE_URL = lANDING_PAGE_URL;
	}
	@Override
	public String toString() {
		return "OnePointSixGeneralBean [resmsg=" + resmsg + ", rescode="
				+ rescode + ", LANDING_PAGE_LINKADDR=" + LANDING_PAGE_LINKADDR
				+ ", LANDING_PAGE_URL=" + LANDING_PAGE_URL + ", assessTime="
				+ assessTime + ", goodEvalNum=" + goodEvalNum
				+ ", failOrderNum=" + failOrderNum + ", sucOrderNum="
				+ sucOrderNum + ", appealNum=" + appealNum + ", badEvalNum="
				+ badEvalNum + ", creditGrade=" + creditGrade + ", totalNum="
				+ totalNum + ", listSize=" + listSize + ", list=" + list + "]";
	}
	
}
