package com.solrenor.bean;

/**
 * One friend group of the group list: groupId, groupName and type.
 */
public class GrpListItemBean extends FriendManageGroupBean {
}
