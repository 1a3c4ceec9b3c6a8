/*
 * Serializable holder for one list row with fifteen string fields, plain getters and setters, and
 * a toString. It has the same fields as SendServingListBean, except that isFriendSend takes the
 * place of orderStatus. Values are stored exactly as given, with no parsing.
 */
package com.solrenor.bean;

import java.io.Serializable;

/**
 * 代还款列表请求返回数据bean
 */
public class WaitPayBean implements Serializable{

	private String orderId;

	private String receiveTime;// 接单时间

	private String payTime;// 付费时间

	/**
	 * The accessors are getRId/setRId with a capital R, so JavaBeans introspection names this
	 * property "RId", not "rId".
	 */
	private String rId;

	private String releaseTime;// 放盘时间
	/**
	 * endTime is plain text, and nothing checks that it comes after releaseTime.
	 */
	private String endTime;
	private String borrowAmount;// 借款金额

	private String intentAmount;// 意向金额

	/**
	 * No range or format is enforced on the rate; parsing is left to whoever reads it.
	 */
	private String mateFinishedRate;// 完成率

	private String cityName;// 地区

	private String nickName;// 公司名称

	private String brokerNickName;// 经纪人昵称

	private String imageUrl;// 经纪人头像
	private String countDown;// 倒计时
	/**
	 * isFriendSend is raw text with no meaning assigned here.
	 */
	private String isFriendSend;

	public String getIsFriendSend() {
		return isFriendSend;
	}

	public void setIsFriendSend(String isFriendSend) {
		this.isFriendSend = isFriendSend;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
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
	 * Prints fourteen fields and leaves out isFriendSend, so two rows that differ only in that
	 * flag log the same way; null fields print as "null".
	 */
	@Override
	public String toString() {
		return "WaitPayBean [orderId=" + orderId + ", receiveTime="
				+ receiveTime + ", payTime=" + payTime + ", rId=" + rId
				+ ", releaseTime=" + releaseTime + ", endTime=" + endTime
				+ ", borrowAmount=" + borrowAmount + ", intentAmount="
				+ intentAmount + ", mateFinishedRate=" + mateFinishedRate
				+ ", cityName=" + cityName + ", nickName=" + nickName
				+ ", brokerNickName=" + brokerNickName + ", imageUrl="
				+ imageUrl + ", countDown=" + countDown + "]";
	}

}
