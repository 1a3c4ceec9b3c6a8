/*
 * Holds, as strings, a balance, several recharge and extract fee fields, intentMoney, the user's
 * name and identity number, a statusCode/statusName pair and a rescode/resmsg pair. Every amount
 * and rate stays text, so any fee arithmetic happens in callers, which must parse the values and
 * handle null or malformed input. There is no toString, so printing the bean shows none of these
 * values.
 */
package com.solrenor.bean;

/**
 * @功能简述:理财的费率
 * @项目名称: solrenor
 */
public class FinancialChargePageBean {
	private String rescode;
	private String resmsg;
	private String balance;
	/**
	 * rechargeFeeRate, rechFeeUsBal and rechFeeNotUsBal are three separate recharge fee values.
	 * Nothing here picks between them, so the caller decides which one applies.
	 */
	private String rechargeFeeRate;
	private String intentMoney;
	private String userName;
	private String identityNo;
	/**
	 * statusCode and statusName form a second status pair beside rescode and resmsg. The two pairs
	 * are set independently and never checked against each other.
	 */
	private String statusCode;
	private String statusName;
	/**
	 * extractFeeRate, extractFeeFixed and extractFeeApp are kept apart as text. Any combined fee
	 * is computed outside this class.
	 */
	private String extractFeeRate;
	private String extractFeeFixed;
	private String extractFeeApp;
	private String rechFeeUsBal;
	private String rechFeeNotUsBal;
	/**
	 * identityNoAll is a separate field from identityNo, and the class does not derive one from
	 * the other.
	 */
	private String identityNoAll;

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

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getRechargeFeeRate() {
		return rechargeFeeRate;
	}

	public void setRechargeFeeRate(String rechargeFeeRate) {
		this.rechargeFeeRate = rechargeFeeRate;
	}

	public String getIntentMoney() {
		return intentMoney;
	}

	public void setIntentMoney(String intentMoney) {
		this.intentMoney = intentMoney;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getExtractFeeRate() {
		return extractFeeRate;
	}

	public void setExtractFeeRate(String extractFeeRate) {
		this.extractFeeRate = extractFeeRate;
	}

	public String getExtractFeeFixed() {
		return extractFeeFixed;
	}

	public void setExtractFeeFixed(String extractFeeFixed) {
		this.extractFeeFixed = extractFeeFixed;
	}

	public String getExtractFeeApp() {
		return extractFeeApp;
	}

	public void setExtractFeeApp(String extractFeeApp) {
		this.extractFeeApp = extractFeeApp;
	}

	public String getRechFeeUsBal() {
		return rechFeeUsBal;
	}

	public void setRechFeeUsBal(String rechFeeUsBal) {
		this.rechFeeUsBal = rechFeeUsBal;
	}

	public String getRechFeeNotUsBal() {
		return rechFeeNotUsBal;
	}

	public void setRechFeeNotUsBal(String rechFeeNotUsBal) {
		this.rechFeeNotUsBal = rechFeeNotUsBal;
	}

	public String getIdentityNoAll() {
		return identityNoAll;
	}

	public void setIdentityNoAll(String identityNoAll) {
		this.identityNoAll = identityNoAll;
	}

}
