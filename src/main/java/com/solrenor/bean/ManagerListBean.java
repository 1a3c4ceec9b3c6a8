/*
 * Serializable row for one borrow request on the grab-order screen: record id, amount, status
 * code, release time, agent id and nickname, city, a show flag and a list of accepted-entrust
 * entries. All scalar values are strings, and recList holds ManagerRecListBean items by reference.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抢单界面详情集合Bean
 *
 */
public class ManagerListBean implements Serializable{

	/** 记录ID*/
	private String reqId;
	/** 借款金额 成功:返回数字   失败:返回字符串"无"*/
	private String borrowAmount;
	/** 借款状态 金额状态 1:待定 2:协商中 3:已拒绝 4:服务中 5:待选定 6:待支付 7:待评价 8:已完成 9:已结清 */
	private String reqStatus;
	/** 借款时间*/
	private String releaseTime;
	/** 代理人  ID*/
	private String agentId;
	/** 代理人  昵称*/
	private String agentNickName;
	/** 城市名称*/
	private String cityName;
	/** 0:未抢    1:抢过单  2：该借款人已经有别人抢单  3:我被类型的用户拒绝*/
	private String showFlag;
	
	/** 已接受委托集合*/
	private List<ManagerRecListBean> recList;
	
	public String getShowFlag() {
		return showFlag;
	}
	public void setShowFlag(String showFlag) {
		this.showFlag = showFlag;
	}
	public String getReqId() {
		return reqId;
	}
	public void setReqId(String reqId) {
		this.reqId = reqId;
	}
	/**
	 * Returns the amount text exactly as stored. Per the field note it may be a word instead of
	 * digits, so check it before parsing it as a number.
	 */
	public String getBorrowAmount() {
		return borrowAmount;
	}
	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}
	public String getReqStatus() {
		return reqStatus;
	}
	public void setReqStatus(String reqStatus) {
		this.reqStatus = reqStatus;
	}
	public String getReleaseTime() {
		return releaseTime;
	}
	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}
	public String getAgentId() {
		return agentId;
	}
	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}
	public String getAgentNickName() {
		return agentNickName;
	}
	public void setAgentNickName(String agentNickName) {
		this.agentNickName = agentNickName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public List<ManagerRecListBean> getRecList() {
		return recList;
	}
	/**
	 * Stores the given list itself rather than a copy, so later changes the caller makes to that
	 * list show up here.
	 */
	public void setRecList(List<ManagerRecListBean> recList) {
		this.recList = recList;
	}
	/**
	 * recList is appended through its own toString, which for standard lists prints each element's
	 * toString.
	 */
	@Override
	public String toString() {
		return "ManagerListBean [reqId=" + reqId + ", borrowAmount="
				+ borrowAmount + ", reqStatus=" + reqStatus + ", releaseTime="
				+ releaseTime + ", agentId=" + agentId + ", agentNickName="
				+ agentNickName + ", cityName=" + cityName + ", showFlag="
				+ showFlag + ", recList=" + recList + "]";
	}
	
	
}
