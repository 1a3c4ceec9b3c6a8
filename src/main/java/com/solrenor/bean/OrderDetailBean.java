/*
 * Holds one order's detail view as flat string fields: product and city ids and names, amounts,
 * borrower details, issuer and taker, a run of stage times for the audit, release and award steps,
 * plan and insurance payout figures, and the latest state, status and end time. The class does no
 * checks or conversion; each setter stores its argument as given and each getter returns it.
 * Amounts and times stay text, so callers must parse them and decide how a null or empty value is
 * shown.
 */
package com.solrenor.bean;

/**
 * Not Serializable and with no toString override, so printing an instance shows only the class
 * name and identity hash, not its fields.
 */
public class OrderDetailBean {

	private String resmsg;
	private String productType;
	/**
	 * This amount and the ones below are text with no enforced unit or decimal format; compared as
	 * strings, 900 sorts after 1000 because the first character 9 is greater than 1.
	 */
	private String amount; //申请/贷款金额
	private String cityName; //城市
	private String comment; //备注
	private String proId; //产品id
	private String cityId; //城市id
	private String releaseTime; //发布时间
	private String orderNo; //订单编号
	private String borrowAmount; //借款金额
	/**
	 * The borrower id number and name are kept verbatim; nothing here masks or validates them.
	 */
	private String borrowerIdCard; //身份证号
	private String borrowerName; //姓名
	private String ch; //芝麻信用
	private String city; //户口所在地
	private String job; //职业
	private String monthCost; //每月消费
	private String issuer; //发单人
	private String orderTaker; //接单人
	/**
	 * Each time field from here down records a separate stage; the bean does not check that they
	 * are in time order or that only one of them is set.
	 */
	private String awardAbortTime; //奖励已终止
	private String awardFailedTime; //奖励失败
	private String awardFinishedTime; //奖励已完成时间
	private String needAuditTime; //需提交材料时间
	private String auditProgressTime; //审核中时间
	private String auditFailedTime; //审核失败时间
	private String needReleaseTime; //放款中时间
	private String awardProgressTime; //奖励发放中时间
	private String itAwards; //通知奖励时间
	private String hdbAwards; //中介奖励材料时间
	private String latestState; //最新状态
	/**
	 * The four payout fields pair plan and insurance with paid and pending; no total is computed,
	 * so any sum is left to the caller.
	 */
	private String inshadPay; //保险已发费用
	private String planeedPay; //计划待发费用
	private String planhadPay; //计划已发费用
	private String insneedPay; //保险未发费用
	private String reason; //订单中止原因
	/**
	 * passAmount and realReleaseAmount are independent strings; nothing keeps the released amount
	 * at or below the approved one.
	 */
	private String passAmount; //总审核通过金额
	private String realReleaseAmount; //实际放款金额
	private String insId; //保险Id
	/**
	 * reqType, reqStatus and orderStatus are three separate strings; setting one leaves the others
	 * unchanged.
	 */
	private String reqType; //切换标识
	
	private String reqStatus;//订单状态标识
	private String orderStatus; //订单状态
	private String orderEndTime; //订单终止时间
	
	/**
	 * The accessors follow no field order; each pair reads or writes exactly one field and has no
	 * side effects.
	 */
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getPassAmount() {
		return passAmount;
	}
	public void setPassAmount(String passAmount) {
		this.passAmount = passAmount;
	}
	public String getRealReleaseAmount() {
		return realReleaseAmount;
	}
	public void setRealReleaseAmount(String realReleaseAmount) {
		this.realReleaseAmount = realReleaseAmount;
	}
	public String getReqStatus() {
		return reqStatus;
	}
	public void setReqStatus(String reqStatus) {
		this.reqStatus = reqStatus;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getReqType() {
		return reqType;
	}
	public void setReqType(String reqType) {
		this.reqType = reqType;
	}
	/**
	 * The getter and setter names keep the field spellings, so JavaBeans naming yields property
	 * names such as planhadPay and insneedPay.
	 */
	public String getPlanhadPay() {
		return planhadPay;
	}
	public void setPlanhadPay(String planhadPay) {
		this.planhadPay = planhadPay;
	}
	public String getInshadPay() {
		return inshadPay;
	}
	public void setInshadPay(String inshadPay) {
		this.inshadPay = inshadPay;
	}
	public String getPlaneedPay() {
		return planeedPay;
	}
	public void setPlaneedPay(String planeedPay) {
		this.planeedPay = planeedPay;
	}
	public String getInsneedPay() {
		return insneedPay;
	}
	public void setInsneedPay(String insneedPay) {
		this.insneedPay = insneedPay;
	}
	public String getNeedAuditTime() {
		return needAuditTime;
	}
	public void setNeedAuditTime(String needAuditTime) {
		this.needAuditTime = needAuditTime;
	}
	public String getAuditProgressTime() {
		return auditProgressTime;
	}
	public void setAuditProgressTime(String auditProgressTime) {
		this.auditProgressTime = auditProgressTime;
	}
	public String getAuditFailedTime() {
		return auditFailedTime;
	}
	public void setAuditFailedTime(String auditFailedTime) {
		this.auditFailedTime = auditFailedTime;
	}
	public String getNeedReleaseTime() {
		return needReleaseTime;
	}
	public void setNeedReleaseTime(String needReleaseTime) {
		this.needReleaseTime = needReleaseTime;
	}
	public String getAwardProgressTime() {
		return awardProgressTime;
	}
	public void setAwardProgressTime(String awardProgressTime) {
		this.awardProgressTime = awardProgressTime;
	}
	public String getAwardAbortTime() {
		return awardAbortTime;
	}
	public void setAwardAbortTime(String awardAbortTime) {
		this.awardAbortTime = awardAbortTime;
	}
	public String getAwardFinishedTime() {
		return awardFinishedTime;
	}
	public void setAwardFinishedTime(String awardFinishedTime) {
		this.awardFinishedTime = awardFinishedTime;
	}
	public String getAwardFailedTime() {
		return awardFailedTime;
	}
	public void setAwardFailedTime(String awardFailedTime) {
		this.awardFailedTime = awardFailedTime;
	}
	/**
	 * orderEndTime is set independently of the award and audit times; setting an end time does not
	 * clear any of them.
	 */
	public String getOrderEndTime() {
		return orderEndTime;
	}
	public void setOrderEndTime(String orderEndTime) {
		this.orderEndTime = orderEndTime;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getReleaseTime() {
		return releaseTime;
	}
	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}
	public String getIssuer() {
		return issuer;
	}
	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}
	public String getOrderTaker() {
		return orderTaker;
	}
	public void setOrderTaker(String orderTaker) {
		this.orderTaker = orderTaker;
	}
	public String getLatestState() {
		return latestState;
	}
	public void setLatestState(String latestState) {
		this.latestState = latestState;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getItAwards() {
		return itAwards;
	}
	public void setItAwards(String itAwards) {
		this.itAwards = itAwards;
	}
	public String getHdbAwards() {
		return hdbAwards;
	}
	public void setHdbAwards(String hdbAwards) {
		this.hdbAwards = hdbAwards;
	}
	/**
	 * borrowAmount sits beside amount with no link; the bean never copies one into the other.
	 */
	public String getBorrowAmount() {
		return borrowAmount;
	}
	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}
	public String getBorrowerName() {
		return borrowerName;
	}
	public void setBorrowerName(String borrowerName) {
		this.borrowerName = borrowerName;
	}
	public String getBorrowerIdCard() {
		return borrowerIdCard;
	}
	public void setBorrowerIdCard(String borrowerIdCard) {
		this.borrowerIdCard = borrowerIdCard;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public String getCh() {
		return ch;
	}
	public void setCh(String ch) {
		this.ch = ch;
	}
	public String getMonthCost() {
		return monthCost;
	}
	public void setMonthCost(String monthCost) {
		this.monthCost = monthCost;
	}
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	/**
	 * insId and proId are ids kept as strings, so leading zeros survive, but a numeric comparison
	 * needs parsing.
	 */
	public String getInsId() {
		return insId;
	}
	public void setInsId(String insId) {
		this.insId = insId;
	}
	public String getProId() {
		return proId;
	}
	public void setProId(String proId) {
		this.proId = proId;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	
}
