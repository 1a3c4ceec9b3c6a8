package com.solrenor.bean;

import java.io.Serializable;

/**
 * One order of the order square.
 */
public class OrderSquareListBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String reqId;
	private String nickName;
	private String intentAmount;
	private String status;
	private String alreadyRelease;
	private String borrowAmount;
	private String borrowPeriod;
	private String mateFinishedRate;
	private String location;
	private String countDown;
	private String allowRobOrder;
	private String isSelfSend;
	private String imageUrl;
	private String borrowerName;
	private String receiverId;

	public String getReqId() {
		return reqId;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIntentAmount() {
		return intentAmount;
	}

	public void setIntentAmount(String intentAmount) {
		this.intentAmount = intentAmount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAlreadyRelease() {
		return alreadyRelease;
	}

	public void setAlreadyRelease(String alreadyRelease) {
		this.alreadyRelease = alreadyRelease;
	}

	public String getBorrowAmount() {
		return borrowAmount;
	}

	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}

	public String getBorrowPeriod() {
		return borrowPeriod;
	}

	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}

	public String getMateFinishedRate() {
		return mateFinishedRate;
	}

	public void setMateFinishedRate(String mateFinishedRate) {
		this.mateFinishedRate = mateFinishedRate;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getCountDown() {
		return countDown;
	}

	public void setCountDown(String countDown) {
		this.countDown = countDown;
	}

	public String getAllowRobOrder() {
		return allowRobOrder;
	}

	public void setAllowRobOrder(String allowRobOrder) {
		this.allowRobOrder = allowRobOrder;
	}

	public String getIsSelfSend() {
		return isSelfSend;
	}

	public void setIsSelfSend(String isSelfSend) {
		this.isSelfSend = isSelfSend;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getBorrowerName() {
		return borrowerName;
	}

	public void setBorrowerName(String borrowerName) {
		this.borrowerName = borrowerName;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

}
