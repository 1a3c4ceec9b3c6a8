/*
 * Describes one group of peers: its id, name, friendNum count, groupDeleteFlag and type string,
 * plus two member lists of FriendManageChildBean, all with plain accessors. The no-argument
 * constructor leaves every field null for setter-based filling, while the six-argument one fills
 * every field except groupLis.
 */
package com.solrenor.bean;

import java.util.List;

/**
 * @功能简述: 我的同行父分组
 * @项目名称: solrenor
 */
public class FriendManageGroupBean {

	private String groupId;
	private String groupName;
	private String friendNum;
	private String groupDeleteFlag;
	private List<FriendManageChildBean> groupList;
	private String type;
	/**
	 * groupLis is a separate list from groupList, and setting one never changes the other. Code
	 * must read the same field the data was put into.
	 */
	private List<FriendManageChildBean> groupLis;

	public FriendManageGroupBean() {
		super();
	}

	/**
	 * Stores the passed list reference as-is in groupList. groupLis stays null until setGroupLis
	 * runs.
	 */
	public FriendManageGroupBean(String groupId, String groupName,
			String friendNum, String groupDeleteFlag,
			List<FriendManageChildBean> groupList, String type) {
		super();
		this.groupId = groupId;
		this.groupName = groupName;
		this.friendNum = friendNum;
		this.groupDeleteFlag = groupDeleteFlag;
		this.groupList = groupList;
		this.type = type;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(String friendNum) {
		this.friendNum = friendNum;
	}

	public String getGroupDeleteFlag() {
		return groupDeleteFlag;
	}

	public void setGroupDeleteFlag(String groupDeleteFlag) {
		this.groupDeleteFlag = groupDeleteFlag;
	}

	public List<FriendManageChildBean> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<FriendManageChildBean> groupList) {
		this.groupList = groupList;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<FriendManageChildBean> getGroupLis() {
		return groupLis;
	}

	public void setGroupLis(List<FriendManageChildBean> groupLis) {
		this.groupLis = groupLis;
	}

}
