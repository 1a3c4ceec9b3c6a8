/*
 * Carries the reply for one bank card as strings: a rescode/resmsg status pair, the partial card
 * number, the card id, a user id and agreeNo, with bare getters and setters. It has no toString,
 * so printing it gives only the default class-and-hash text and none of these fields.
 */
package com.solrenor.bean;

public class BankUsedBean {

	private String rescode;// statusCode
	private String resmsg;// statusMsg
	/**
	 * Only part of the card number is held here, per its comment, so the full number cannot be
	 * rebuilt from this bean.
	 */
	private String cardNo;// cardNo卡号(部分)
	private String priId;// 卡ID
	private String userId;// 用户ID
	private String agreeNo;// agreeNo

	public String getRescode() {
		return rescode;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	public String getResmsg() {
		return resmsg;
	}

	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getPriId() {
		return priId;
	}

	public void setPriId(String priId) {
		this.priId = priId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAgreeNo() {
		return agreeNo;
	}

	public void setAgreeNo(String agreeNo) {
		this.agreeNo = agreeNo;
	}

}
