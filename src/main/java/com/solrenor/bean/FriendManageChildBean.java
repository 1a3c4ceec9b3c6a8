package com.solrenor.bean;

import java.io.Serializable;

/**
 * One friend in a friend group.
 */
public class FriendManageChildBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String friendId;
	private String friendUserId;
	private String friendName;
	private String friendCity;
	private String friendCreditGrade;
	private String friendImgUrl;
	private String friendPhone;
	private String friendStatus;

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public String getFriendUserId() {
		return friendUserId;
	}

	public void setFriendUserId(String friendUserId) {
		this.friendUserId = friendUserId;
	}

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public String getFriendCity() {
		return friendCity;
	}

	public void setFriendCity(String friendCity) {
		this.friendCity = friendCity;
	}

	public String getFriendCreditGrade() {
		return friendCreditGrade;
	}

	public void setFriendCreditGrade(String friendCreditGrade) {
		this.friendCreditGrade = friendCreditGrade;
	}

	public String getFriendImgUrl() {
		return friendImgUrl;
	}

	public void setFriendImgUrl(String friendImgUrl) {
		this.friendImgUrl = friendImgUrl;
	}

	public String getFriendPhone() {
		return friendPhone;
	}

	public void setFriendPhone(String friendPhone) {
		this.friendPhone = friendPhone;
	}

	public String getFriendStatus() {
		return friendStatus;
	}

	public void setFriendStatus(String friendStatus) {
		this.friendStatus = friendStatus;
	}

}
