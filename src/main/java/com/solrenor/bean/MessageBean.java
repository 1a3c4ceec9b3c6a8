package com.solrenor.bean;

import java.util.List;

/**
 * The common server reply: resmsg, rescode and reqId come from AddGroupBean; userStatus is the
 * login role, list the rows (agents, entrust materials) and listType the choices of a material item.
 */
public class MessageBean extends AddGroupBean {

	private String userStatus;
	private List<MessageListBean> list;
	private List<ListTypeBean> listType;

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public List<MessageListBean> getList() {
		return list;
	}

	public void setList(List<MessageListBean> list) {
		this.list = list;
	}

	public List<ListTypeBean> getListType() {
		return listType;
	}

	public void setListType(List<ListTypeBean> listType) {
		this.listType = listType;
	}

}
