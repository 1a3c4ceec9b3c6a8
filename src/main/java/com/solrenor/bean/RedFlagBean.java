/*
 * Holds one snapshot of account header data as text: message counts, the client's name, image URL,
 * nickname and credit grade, a data-completeness value and two flags. Values go in through setters
 * and come back unchanged from getters. The class parses, checks and derives nothing, and any
 * field never set stays null.
 */
package com.solrenor.bean;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be written by standard Java serialization, and every
 * field is a String, which is itself serializable.
 */
public class RedFlagBean implements Serializable{

	 private String msgNum;//消息数量（罗盘和最上面导航条的红色数量）
	 private String realName;//委托方名字
     private String imageUrl;//委托方头像
     private String creditGrade;//委托方信用等级
     private String creditGradeName;
     private String mateFinishedRate;//资料完成度判断条件
     private String agentNum;//二级引擎消息数量
     private String redFlag;//多人登入
     /**
      * Stored as text with no check, so a value other than 0 or 1 is kept as given. Callers
      * compare strings, for example "1".equals(getEnableFlag()).
      */
     private String enableFlag;//账号是否禁用标志，0：正常，1：禁用
     private String nickName;//委托方昵称
     private String reqNum;//一级引擎消息
     
	public String getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}
	
	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getCreditGrade() {
		return creditGrade;
	}

	public void setCreditGrade(String creditGrade) {
		this.creditGrade = creditGrade;
	}

	public String getCreditGradeName() {
		return creditGradeName;
	}

	public void setCreditGradeName(String creditGradeName) {
		this.creditGradeName = creditGradeName;
	}

	public String getMateFinishedRate() {
		return mateFinishedRate;
	}

	public void setMateFinishedRate(String mateFinishedRate) {
		this.mateFinishedRate = mateFinishedRate;
	}

	public String getAgentNum() {
		return agentNum;
	}

	public void setAgentNum(String agentNum) {
		this.agentNum = agentNum;
	}

	public String getRedFlag() {
		return redFlag;
	}

	public void setRedFlag(String redFlag) {
		this.redFlag = redFlag;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}
	
	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getReqNum() {
		return reqNum;
	}

	public void setReqNum(String reqNum) {
		this.reqNum = reqNum;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order, and an unset field appears as the word null,
		// for example msgNum=null.
		return "RedFlagBean [msgNum=" + msgNum + ", realName=" + realName
				+ ", imageUrl=" + imageUrl + ", creditGrade=" + creditGrade
				+ ", creditGradeName=" + creditGradeName
				+ ", mateFinishedRate=" + mateFinishedRate + ", agentNum="
				+ agentNum + ", redFlag=" + redFlag + ", enableFlag="
				+ enableFlag + ", nickName=" + nickName + ", reqNum=" + reqNum
				+ "]";
	}

}
