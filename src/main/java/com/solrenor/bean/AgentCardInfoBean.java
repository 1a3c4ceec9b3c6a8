/*
 * Carries a profile card for one user: result message and code, id, nickname, image URL, credit
 * grade and grade name, several counters, three range strings, a message count, an identity flag
 * and a service region. Every value is a String reached through a plain getter and setter, so
 * callers parse the counts and interpret the ranges themselves. The class implements Serializable
 * but defines no toString, so printing it gives Object's form of class name, '@' and hex hash.
 */
package com.solrenor.bean;

import java.io.Serializable;

public class AgentCardInfoBean  implements Serializable{

	private String resmsg;
	
	private String rescode;
	
	private String userId;
	
	private String nickName;
	
	private String imageUrl;
	
    /**
     * The grade code sits next to creditGradeName, but nothing ties the two together, so setting
     * one leaves the other unchanged.
     */
    private String creditGrade;
	
	/**
	 * This field and the other ...Cnt fields are counts held as text. A null or non-numeric value
	 * reaches callers unchanged, so they should parse defensively; for example,
	 * Integer.parseInt(null) throws NumberFormatException.
	 */
	private String entrustCnt;
	
	/**
	 * Each range is one opaque String with no separate bounds, and nothing here splits or
	 * validates it.
	 */
	private String moneyRange;
	
	private String interestRange;
	
	private String yearRange;
	
	private String succOrderCnt;
	
	private String removeEntCnt;
	
	private String goodEvaCnt;
	
	private String badEvaCnt;
	
	private String creditGradeName;
	
	private String failOrderCnt;
	
	/**
	 * Message count as text, in the same raw form as the counters above.
	 */
	private String msgNum;
	
	private String identityFlag;
	
	private String serveRgion;

	
	
	
	public String getFailOrderCnt() {
		return failOrderCnt;
	}

	public void setFailOrderCnt(String failOrderCnt) {
		this.failOrderCnt = failOrderCnt;
	}

	public String getBadEvaCnt() {
		return badEvaCnt;
	}


	public void setBadEvaCnt(String badEvaCnt) {
		this.badEvaCnt = badEvaCnt;
	}


	public String getCreditGradeName() {
		return creditGradeName;
	}


	public void setCreditGradeName(String creditGradeName) {
		this.creditGradeName = creditGradeName;
	}


	public String getNickName() {
		return nickName;
	}


	public void setNickName(String nickName) {
		this.nickName = nickName;
	}


	public String getImageUrl() {
		return imageUrl;
	}


	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


	public String getInterestRange() {
		return interestRange;
	}


	public void setInterestRange(String interestRange) {
		this.interestRange = interestRange;
	}


	public String getUserId() {
		return userId;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}


	public String getCreditGrade() {
		return creditGrade;
	}


	public void setCreditGrade(String creditGrade) {
		this.creditGrade = creditGrade;
	}


	public String getRemoveEntCnt() {
		return removeEntCnt;
	}


	public void setRemoveEntCnt(String removeEntCnt) {
		this.removeEntCnt = removeEntCnt;
	}


	public String getMoneyRange() {
		return moneyRange;
	}


	public void setMoneyRange(String moneyRange) {
		this.moneyRange = moneyRange;
	}


	public String getGoodEvaCnt() {
		return goodEvaCnt;
	}


	public void setGoodEvaCnt(String goodEvaCnt) {
		this.goodEvaCnt = goodEvaCnt;
	}


	public String getEntrustCnt() {
		return entrustCnt;
	}


	public void setEntrustCnt(String entrustCnt) {
		this.entrustCnt = entrustCnt;
	}


	public String getYearRange() {
		return yearRange;
	}


	public void setYearRange(String yearRange) {
		this.yearRange = yearRange;
	}


	public String getMsgNum() {
		return msgNum;
	}


	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}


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


	public String getSuccOrderCnt() {
		return succOrderCnt;
	}


	public void setSuccOrderCnt(String succOrderCnt) {
		this.succOrderCnt = succOrderCnt;
	}


	public String getIdentityFlag() {
		return identityFlag;
	}


	public void setIdentityFlag(String identityFlag) {
		this.identityFlag = identityFlag;
	}


	public String getServeRgion() {
		return serveRgion;
	}


	public void setServeRgion(String serveRgion) {
		this.serveRgion = serveRgion;
	}


	
	
	
	
}
