package com.solrenor.bean;

/**
 * Reply of registering: resmsg and the new user's id.
 */
public class RegisterBean extends MessageBean {

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
