/*
 * Describes one product row with an id, an amount, a period and a monthly cost, all kept as text
 * exactly as supplied. The no-argument constructor leaves every field null, while the
 * four-argument one assigns the fields in parameter order. Because all four parameters are
 * Strings, swapping two arguments still compiles but stores the values in the wrong fields.
 */
package com.solrenor.bean;

public class AgentCentenCenGoodsListBean {
	
	private String productId;
	
    private String borrowAmount;
	
	private String borrowPeriod;
	
	private String monthCost;
	
	public AgentCentenCenGoodsListBean() {
	}
	
	public AgentCentenCenGoodsListBean(String productId, String borrowAmount,
			String borrowPeriod, String monthCost) {
		this.productId = productId;
		this.borrowAmount = borrowAmount;
		this.borrowPeriod = borrowPeriod;
		this.monthCost = monthCost;
	}

	public String getProductId() {
		return productId;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public String getBorrowAmount() {
		return borrowAmount;
	}
	
	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}
	
	public String getBorrowPeriod() {
		return borrowPeriod;
	}
	
	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}
	
	public String getMonthCost() {
		return monthCost;
	}
	
	public void setMonthCost(String monthCost) {
		this.monthCost = monthCost;
	}

	@Override
	public String toString() {
		return "AgentCentenCenGoodsListBean [productId=" + productId
				+ ", borrowAmount=" + borrowAmount + ", borrowPeriod="
				+ borrowPeriod + ", monthCost=" + monthCost + "]";
	}

	

}
