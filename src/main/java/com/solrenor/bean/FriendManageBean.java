/*
 * Holds a peer-navigation view: the user's image URL and nikeName, a newFriendFlag, the counts
 * myCustomerNum and peerFirendNum as strings, a list of FriendManageGroupBean groups and a resmsg.
 * It has no rescode field and no toString, so of the usual status pair only resmsg is present.
 */
package com.solrenor.bean;

import java.util.List;

/**
 * @功能简述: 我的同行导航
 * @项目名称: solrenor
 */
public class FriendManageBean {
	private String imgUrl;
	private String nikeName;
	private String newFriendFlag;
	private String myCustomerNum;
	/**
	 * peerFirendNum is a String count and is not computed from the groups' friendNum values. The
	 * two are set separately, so they can disagree.
	 */
	private String peerFirendNum;
	private List<FriendManageGroupBean> list;
	private String resmsg;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getNikeName() {
		return nikeName;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public String getNewFriendFlag() {
		return newFriendFlag;
	}

	public void setNewFriendFlag(String newFriendFlag) {
		this.newFriendFlag = newFriendFlag;
	}

	public String getMyCustomerNum() {
		return myCustomerNum;
	}

	public void setMyCustomerNum(String myCustomerNum) {
		this.myCustomerNum = myCustomerNum;
	}

	public String getPeerFirendNum() {
		return peerFirendNum;
	}

	public void setPeerFirendNum(String peerFirendNum) {
		this.peerFirendNum = peerFirendNum;
	}

	public List<FriendManageGroupBean> getList() {
		return list;
	}

	public void setList(List<FriendManageGroupBean> list) {
		this.list = list;
	}

	public String getResmsg() {
		return resmsg;
	}

	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}

}
