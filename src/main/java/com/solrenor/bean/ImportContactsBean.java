package com.solrenor.bean;

/**
 * One imported phone contact: addressId, name, status, displayFlag, and addressUserId and
 * imageUrl when the contact is a user of the app.
 */
public class ImportContactsBean extends OnePointBeanPeeping {

	private String addressUserId;
	private String imageUrl;

	public String getAddressUserId() {
		return addressUserId;
	}

	public void setAddressUserId(String addressUserId) {
		this.addressUserId = addressUserId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
