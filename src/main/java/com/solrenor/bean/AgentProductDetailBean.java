/*
 * Holds the detail record of one borrowing product as plain string properties, each read and
 * written through a matching getter and setter with no checks or conversion. Nothing is derived:
 * rates, amounts, periods and award values stay in whatever text form they were set with. A caller
 * doing arithmetic must parse them itself and handle null or non-numeric text. Only toString reads
 * several fields at once.
 */
package com.solrenor.bean;

/*************************************
 * 
 * @功能简述:中介理财---借款产品详情
 * @项目名称: solrenor
 */
public class AgentProductDetailBean {
	private String proName;//标的名称,proName
	private String proFeature;//特色标签,proFeature
	private String orgName;//机构名称,orgName
	private String proType;//标的类别,proType
	private String proRate;//产品年利率,proRate
	private String repayType;//还款方式，repayType
	/**
	 * proAmt and proAmtE are the two bounds of the expected amount, per the field comments. The
	 * class does not check that they are ordered or that both are set, so either may be null on
	 * its own.
	 */
	private String proAmt;//期望借款额度==上
	private String proAmtE;//期望借款额度==下
	/**
	 * proPeriod and proPeriodE pair up the same way for the expected term, and are likewise
	 * neither ordered nor validated here.
	 */
	private String proPeriod;//期望借款期限==上
	private String proPeriodE;//期望借款期限==下
	private String award;//奖励金额,award
	private String proDesc;//标的描述,proDesc
	private String area;//经营区域,area
	/**
	 * resmsg carries the reply's status message, per its comment, and sits beside the product data
	 * rather than in a separate wrapper.
	 */
	private String resmsg;//statusMsg
	private String orgId;//合作机构ID,orgId
	private String proInstruction;//标的说明,proInstruction
	private String awardDesc;//奖励说明,awardDesc
	private String plantformAward;//平台奖励,plantformAward

	@Override
	public String toString() {
		// Builds a one-line text for logs, starting with resmsg. proAmt and proPeriod appear under
		// the labels proAmtS and proPeriodS, so search logs by those labels. proInstruction,
		// awardDesc and plantformAward are left out and never show in this text. A null field
		// prints as the word null.
		return "AgentProductDetailBean [resmsg=" + resmsg + ", proName="
				+ proName + ", proFeature=" + proFeature + ", orgName="
				+ orgName + ", proType=" + proType + ", proRate=" + proRate
				+ ", repayType=" + repayType + ", proAmtS=" + proAmt
				+ ", proAmtE=" + proAmtE + ", proPeriodS=" + proPeriod
				+ ", proPeriodE=" + proPeriodE + ", award=" + award
				+ ", proDesc=" + proDesc + ", area=" + area + ", orgId="
				+ orgId + "]";
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getResmsg() {
		return resmsg;
	}

	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProFeature() {
		return proFeature;
	}

	public void setProFeature(String proFeature) {
		this.proFeature = proFeature;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getProType() {
		return proType;
	}

	public void setProType(String proType) {
		this.proType = proType;
	}

	public String getProRate() {
		return proRate;
	}

	public void setProRate(String proRate) {
		this.proRate = proRate;
	}

	public String getRepayType() {
		return repayType;
	}

	public void setRepayType(String repayType) {
		this.repayType = repayType;
	}

	public String getProAmt() {
		return proAmt;
	}

	public void setProAmt(String proAmt) {
		this.proAmt = proAmt;
	}

	public String getProAmtE() {
		return proAmtE;
	}

	public void setProAmtE(String proAmtE) {
		this.proAmtE = proAmtE;
	}

	public String getProPeriod() {
		return proPeriod;
	}

	public void setProPeriod(String proPeriod) {
		this.proPeriod = proPeriod;
	}

	public String getProPeriodE() {
		return proPeriodE;
	}

	public void setProPeriodE(String proPeriodE) {
		this.proPeriodE = proPeriodE;
	}

	public String getAward() {
		return award;
	}

	public void setAward(String award) {
		this.award = award;
	}

	public String getProDesc() {
		return proDesc;
	}

	public void setProDesc(String proDesc) {
		this.proDesc = proDesc;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getProInstruction() {
		return proInstruction;
	}

	public void setProInstruction(String proInstruction) {
		this.proInstruction = proInstruction;
	}

	public String getAwardDesc() {
		return awardDesc;
	}

	public void setAwardDesc(String awardDesc) {
		this.awardDesc = awardDesc;
	}

	public String getPlantformAward() {
		return plantformAward;
	}

	public void setPlantformAward(String plantformAward) {
		this.plantformAward = plantformAward;
	}

}
