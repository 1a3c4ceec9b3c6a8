/*
 * Serializable row for one case: id, borrow amount, release and end times, nickname, completion
 * rate, city, a free-report flag, intended amount, countdown and a requirement state code. All
 * eleven values are strings kept exactly as set, with no parsing or checks.
 */
package com.solrenor.bean;

import java.io.Serializable;

public class MyCaseListBean implements Serializable{

	/** id*/
	private String rId;
	/** 借款金额*/
	private String borrowAmount;
	/** 时间*/
	private String releaseTime;
	/** 结束时间*/
	private String endTime;
	/** 昵称*/
	private String nickName;
	/** 档案完成度*/
	private String mateFinishedRate;
	/** 地点*/
	private String cityName;
	/** 是否免费报告 1-是 0-不是*/
	private String iFrefund;
	/** 意向金额*/
	private String intentAmount;
	/** 倒计时*/
	private String countDown;
	/** 借款状态 金额状态 1:待定 2:协商中 3:已拒绝 4:服务中 5:待选定 6:待支付 7:待评价 8:已完成 9:已结清 
	 * 	10:已拒绝（待接单时已拒绝），-1代表用户自己删除，-2代表用户自己拒绝        失败：-1代表数据错误
	 * */
	private String requireState;
	
	/**
	 * The accessors are named getrId and setrId with a lower-case r. Renaming them changes the
	 * property name that reflection-based bean tools derive from them.
	 */
	public String getrId() {
		return rId;
	}
	public void setrId(String rId) {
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
	/**
	 * Returns the flag as stored. The field note gives 1 and 0 as its values, which are compared
	 * as strings, for example "1".equals(getiFrefund()).
	 */
	public String getiFrefund() {
		return iFrefund;
	}
	public void setiFrefund(String iFrefund) {
		this.iFrefund = iFrefund;
	}
	public String getIntentAmount() {
		return intentAmount;
	}
	public void setIntentAmount(String intentAmount) {
		this.intentAmount = intentAmount;
	}
	/**
	 * Returns the countdown text unchanged; it is not decremented or recomputed here.
	 */
	public String getCountDown() {
		return countDown;
	}
	public void setCountDown(String countDown) {
		this.countDown = countDown;
	}
	/**
	 * Codes such as "-1" or "10" arrive as whole strings, so compare them with equals against the
	 * full text rather than by their first character.
	 */
	public String getRequireState() {
		return requireState;
	}
	public void setRequireState(String requireState) {
		this.requireState = requireState;
	}
	/**
	 * Lists all eleven fields in declaration order and prints null for any that are unset.
	 */
	@Override
	public String toString() {
		return "MyCaseListBean [rId=" + rId + ", borrowAmount=" + borrowAmount
				+ ", releaseTime=" + releaseTime + ", endTime=" + endTime
				+ ", nickName=" + nickName + ", mateFinishedRate="
				+ mateFinishedRate + ", cityName=" + cityName + ", iFrefund="
				+ iFrefund + ", intentAmount=" + intentAmount + ", countDown="
				+ countDown + ", requireState=" + requireState + "]";
	}
	
	
}
