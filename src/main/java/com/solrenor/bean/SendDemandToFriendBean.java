package com.solrenor.bean;

/**
 * One friend a demand can be sent to: friendUserId, friendName, friendImgUrl, friendCity.
 */
public class SendDemandToFriendBean extends FriendManageChildBean {
}
