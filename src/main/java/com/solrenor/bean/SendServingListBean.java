/*
 * A serializable holder for one order row with fifteen string fields, each with a plain getter and
 * setter, and a toString that prints all fifteen. The fields are an identifier, several times, two
 * amounts, a rate, a city, two nicknames, a status, an image URL and a countdown. Nothing is
 * checked or converted, so every value stays as the exact text the setter received, and any field
 * never set stays null.
 */
package com.solrenor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or removing a field changes it, and bytes written before the change can no longer be read.
 */
public class SendServingListBean implements Serializable{

	private String orderId;
	private String receiveTime;
	private String payTime;
	private String rId;
	private String releaseTime;
	private String endTime;
	/**
	 * Amounts are kept as text, so callers must parse them before any arithmetic, and a null or
	 * non-numeric value passes through unchanged.
	 */
	private String borrowAmount;
	private String intentAmount;
	private String mateFinishedRate;
	private String cityName;
	private String nickName;
	private String brokerNickName;
	private String orderStatus;//订单状态
	private String imageUrl;
	/**
	 * The countdown is stored once as text; nothing here decrements or recomputes it, so it
	 * changes only when setCountDown is called again.
	 */
	private String countDown;
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getBrokerNickName() {
		return brokerNickName;
	}
	public void setBrokerNickName(String brokerNickName) {
		this.brokerNickName = brokerNickName;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getReceiveTime() {
		return receiveTime;
	}
	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}
	public String getPayTime() {
		return payTime;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getRId() {
		return rId;
	}
	public void setRId(String rId) {
		this.rId = rId;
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
	public String getBorrowAmount() {
		return borrowAmount;
	}
	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}
	public String getIntentAmount() {
		return intentAmount;
	}
	public void setIntentAmount(String intentAmount) {
		this.intentAmount = intentAmount;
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
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getCountDown() {
		return countDown;
	}
	public void setCountDown(String countDown) {
		this.countDown = countDown;
	}
	/**
	 * Builds a one-line dump of every field. An unset field appears as the text "null" because
	 * string concatenation converts null that way, so this never throws on an empty bean.
	 */
	@Override
	public String toString() {
		return "SendServingListBean [orderId=" + orderId + ", receiveTime="
				+ receiveTime + ", payTime=" + payTime + ", rId=" + rId
				+ ", releaseTime=" + releaseTime + ", endTime=" + endTime
				+ ", borrowAmount=" + borrowAmount + ", intentAmount="
				+ intentAmount + ", mateFinishedRate=" + mateFinishedRate
				+ ", cityName=" + cityName + ", nickName=" + nickName
				+ ", brokerNickName=" + brokerNickName + ", orderStatus="
				+ orderStatus + ", imageUrl=" + imageUrl + ", countDown="
				+ countDown + "]";
	}
	
}
