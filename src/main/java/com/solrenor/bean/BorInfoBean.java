package com.solrenor.bean;

/**
 * A saved loan requirement read back for editing: resmsg, borrowAmount, monthCost, borrowPeriod
 * and deadLine from RequireDetailBean, and orderNum, the number of agents wanted.
 */
public class BorInfoBean extends RequireDetailBean {

	private String orderNum;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

}
