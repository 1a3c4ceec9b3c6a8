/*
 * Holds a home-list reply with two FreshListBean lists, listType for special items and list for
 * ordinary ones per the field comments. It also carries a friendList of SendDemandToFriendBean
 * entries with maxNum as its stated limit, plus the usual rescode/resmsg status and
 * totalNum/listSize counts as strings. The class neither merges the two lists nor caps friendList
 * at maxNum.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @功能简述:新票首页
 */
public class FreshManBean implements Serializable {
	
	/**
	 * Fixed serialization id. Keeping it unchanged lets instances written with the same id still
	 * be read back; changing it makes reading them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 0X02;
	private String resmsg;                           //resmsg
	private String rescode;                          //rescode
	private String totalNum;                         //totalNum
	private String listSize;                         //listSize
	private List<FreshListBean> listType;            //listType 特殊标的
	private List<FreshListBean> list;                //list 普通标的
	private List<SendDemandToFriendBean> friendList; // 推荐给好友
	/**
	 * maxNum is text, so code comparing friendList.size() with it must parse it first, for example
	 * "5" to 5, and handle null.
	 */
	private String maxNum; //最多推荐给好友人数
	
	public List<SendDemandToFriendBean> getFriendList() {
		return friendList;
	}

	public void setFriendList(List<SendDemandToFriendBean> friendList) {
		this.friendList = friendList;
	}

	public String getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(String maxNum) {
		this.maxNum = maxNum;
	}
	
	public List<FreshListBean> getList() {
		return list;
	}
	public void setList(List<FreshListBean> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "FreshManBean [resmsg=" + resmsg + ", rescode=" + rescode
				+ ", totalNum=" + totalNum + ", listSize=" + listSize
				+ ", listType=" + listType + ", list=" + list
				+ ", friendList=" + friendList + ", maxNum=" + maxNum + "]";
	}

	public String getRescode() {
		return rescode;
	}
	public void setRescode(String rescode) {
		this.rescode = rescode;
	}
	public List<FreshListBean> getListType() {
		return listType;
	}
	public void setListType(List<FreshListBean> listType) {
		this.listType = listType;
	}
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	public String getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public String getListSize() {
		return listSize;
	}
	public void setListSize(String listSize) {
		this.listSize = listSize;
	}
	/**
	 * Static accessor that returns the fixed serialization id, 2.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
