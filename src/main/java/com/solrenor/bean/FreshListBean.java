package com.solrenor.bean;

/**
 * One user of the new friend and friend search lists: the friend fields, newFriendId (the
 * application), appFlag and status of the application.
 */
public class FreshListBean extends FriendManageChildBean {

	private String newFriendId;
	private String appFlag;
	private String status;

	public String getNewFriendId() {
		return newFriendId;
	}

	public void setNewFriendId(String newFriendId) {
		this.newFriendId = newFriendId;
	}

	public String getAppFlag() {
		return appFlag;
	}

	public void setAppFlag(String appFlag) {
		this.appFlag = appFlag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
