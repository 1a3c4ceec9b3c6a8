/*
 * Holds one case row as twelve String fields with plain getters and setters and no checks, and
 * unset fields stay null. toString lists the fields in declaration order, so orderId prints last
 * even though its accessors come first.
 */
package com.solrenor.bean;

import java.io.Serializable;

/**
 * Serializable like its container SendMyCaseBean, so a SendMyCaseBean holding a filled list can be
 * written by standard Java serialization.
 */
public class SendListMcaseBean implements Serializable {
	
	/**
	 * Reached through getRId and setRId. Under the standard JavaBeans decapitalize rule, the first
	 * two letters of RId are capitals, so tools that find properties by accessor name see RId, not
	 * rId. The same holds for getIFrefund, which gives IFrefund.
	 */
	private String rId;
	private String borrowAmount;
	private String releaseTime;
	private String endTime;
	private String nickName;
	private String mateFinishedRate;
	private String cityName;
	private String iFrefund;
	private String intentAmount;
	/**
	 * Plain text with no tie to the current time or to endTime, so it changes only when
	 * setCountDown is called.
	 */
	private String countDown;
	private String requireState;
	private String orderId;
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getRId() {
		return rId;
	}
	public void setRId(String rId) {
		this.rId = rId;
	}
	public String getBorrowAmount() {
		return borrowAmount;
	}
	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}
	public String getReleaseTime() {
		return releaseTime;
	}
	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getMateFinishedRate() {
		return mateFinishedRate;
	}
	public void setMateFinishedRate(String mateFinishedRate) {
		this.mateFinishedRate = mateFinishedRate;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getIFrefund() {
		return iFrefund;
	}
	public void setIFrefund(String iFrefund) {
		this.iFrefund = iFrefund;
	}
	public String getIntentAmount() {
		return intentAmount;
	}
	public void setIntentAmount(String intentAmount) {
		this.intentAmount = intentAmount;
	}
	public String getCountDown() {
		return countDown;
	}
	public void setCountDown(String countDown) {
		this.countDown = countDown;
	}
	public String getRequireState() {
		return requireState;
	}
	public void setRequireState(String requireState) {
		this.requireState = requireState;
	}
	@Override
	public String toString() {
		// An unset field prints as null, for example rId=null, borrowAmount=null when nothing has
		// been set.
		return "SendListMcaseBean [rId=" + rId + ", borrowAmount="
				+ borrowAmount + ", releaseTime=" + releaseTime + ", endTime="
				+ endTime + ", nickName=" + nickName + ", mateFinishedRate="
				+ mateFinishedRate + ", cityName=" + cityName + ", iFrefund="
				+ iFrefund + ", intentAmount=" + intentAmount + ", countDown="
				+ countDown + ", requireState=" + requireState + ", orderId="
				+ orderId + "]";
	}
	

}
