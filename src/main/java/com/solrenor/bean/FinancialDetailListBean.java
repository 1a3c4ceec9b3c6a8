package com.solrenor.bean;

/**
 * One record of the account flow: its time, its kind (recharge, withdrawal, payment ...), the
 * sum and the balance after it.
 */
public class FinancialDetailListBean {

	private String flowTime;
	private String flowType;
	private String flowMoney;
	private String balance;

	public String getFlowTime() {
		return flowTime;
	}

	public void setFlowTime(String flowTime) {
		this.flowTime = flowTime;
	}

	public String getFlowType() {
		return flowType;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	public String getFlowMoney() {
		return flowMoney;
	}

	public void setFlowMoney(String flowMoney) {
		this.flowMoney = flowMoney;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

}
