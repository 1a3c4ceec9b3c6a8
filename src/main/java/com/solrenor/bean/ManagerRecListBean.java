/*
 * Serializable pair of strings for one accepted-entrust entry, a receive measure and a receiver
 * nickname; it is the element type of ManagerListBean's recList, and toString prints both fields.
 */
package com.solrenor.bean;

import java.io.Serializable;

/**
 * 已接受委托集合Bean
 *
 */
public class ManagerRecListBean implements Serializable{
	
	/** 接受力度*/
	private String receivePer;
	/**  接收者昵称*/
	private String recNickName;
	
	public String getReceivePer() {
		return receivePer;
	}
	public void setReceivePer(String receivePer) {
		this.receivePer = receivePer;
	}
	public String getRecNickName() {
		return recNickName;
	}
	public void setRecNickName(String recNickName) {
		this.recNickName = recNickName;
	}
	@Override
	public String toString() {
		return "ManagerRecListBean [receivePer=" + receivePer
				+ ", recNickName=" + recNickName + "]";
	}
	
}
