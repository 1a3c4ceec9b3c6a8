/*
 * Holds one history entry, a handling time string and an operation string, through plain getters
 * and setters with no parsing or checks.
 */
package com.solrenor.bean;

public class OrderDetailHistoryBean {

	private String handlingTime;
	private String operation;
	
	public String getHandlingTime() {
		return handlingTime;
	}
	public void setHandlingTime(String handlingTime) {
		this.handlingTime = handlingTime;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	
}
