package com.solrenor.bean;

/**
 * An account that logged in on this phone, kept with DbUtils (one row per userId) so the account
 * screen can list and switch accounts. id is the key DbUtils fills on save and uses on update and
 * delete; rember says whether the password is remembered.
 */
public class UserInfo {

	private int id;
	private String userId;
	private String phone;
	private String passwd;
	private String userStatus;
	private String name;
	private String image;
	private boolean rember;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public boolean isRember() {
		return rember;
	}

	public void setRember(boolean rember) {
		this.rember = rember;
	}

}
