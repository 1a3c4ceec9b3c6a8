package com.solrenor.bean;

/**
 * One product of an institution's product list: the product fields, proId, tId (the
 * institution), cityId, flag (whether it can be chosen) and imageUrl.
 */
public class FriendListBeanSix extends AgentProductDetailBean {

	private String proId;
	private String tId;
	private String cityId;
	private String flag;
	private String imageUrl;

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getTId() {
		return tId;
	}

	public void setTId(String tId) {
		this.tId = tId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
