/*
 * Wraps a response about one entry: result code and message strings, id, name, status and display
 * strings, and two lists of ListTypeBean items, all exposed through plain getters and setters. It
 * is Serializable with a fixed version id. toString prints every field, and each list is rendered
 * through its own toString.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

public class OnePointBeanPeeping implements Serializable {

	/**
	 * Fixed at 1L, so adding fields keeps older serialized copies readable; in those copies the
	 * new fields come back null.
	 */
	private static final long serialVersionUID = 1L;
	
	private String resmsg;
	private String rescode;
	private String addressId;
	private String friendId;
	private String name;
	private String status;
	private String displayFlag;
	private List<ListTypeBean> amountItem;  
	private List<ListTypeBean> titleItem;
	
	/**
	 * Returns the stored list itself, not a copy, so a caller that edits it changes this bean; the
	 * same holds for getTitleItem.
	 */
	public List<ListTypeBean> getAmountItem() {
		return amountItem;
	}
	public void setAmountItem(List<ListTypeBean> amountItem) {
		this.amountItem = amountItem;
	}
	public List<ListTypeBean> getTitleItem() {
		return titleItem;
	}
	public void setTitleItem(List<ListTypeBean> titleItem) {
		this.titleItem = titleItem;
	}
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}

	public String getRescode() {
		return rescode;
	}
	public void setRescode(String rescode) {
		this.rescode = rescode;
	}
	public String getAddressId() {
		return addressId;
	}
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	public String getFriendId() {
		return friendId;
	}
	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getDisplayFlag() {
		return displayFlag;
	}
	public void setDisplayFlag(String displayFlag) {
		this.displayFlag = displayFlag;
	}
	/**
	 * Static, so JavaBeans introspection does not treat it as a property; it only exposes the
	 * constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	@Override
	public String toString() {
		return "OnePointBeanPeeping [resmsg=" + resmsg + ", rescode="
				+ rescode + ", addressId=" + addressId + ", friendId="
				+ friendId + ", name=" + name + ", status=" + status
				+ ", displayFlag=" + displayFlag + ", amountItem=" + amountItem
				+ ", titleItem=" + titleItem + "]";
	}
	
}
