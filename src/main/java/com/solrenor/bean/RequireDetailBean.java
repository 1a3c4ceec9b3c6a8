/*
 * Carries the detail view of one loan request: the borrower's figures and profile, the entrusted
 * agent's record, countdown and deadline values, display switches, and three lists of
 * MessageListBean entries. Every scalar is a String, even where the field note names Long or int,
 * so no parsing, range check or rounding happens here; conversion falls to the code that reads or
 * writes the value. Getters and setters only read and assign fields. Nothing is derived, validated
 * or kept in step between fields, so any field not set stays null.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the default one leaves all fields null until setters run. There
 * is no toString override, so printing an instance gives the Object form of class name and hash,
 * not the field values.
 */
public class RequireDetailBean implements Serializable{
	private String resmsg;//是(15个字符内)
	/**
	 * Kept as a String although the note says Long, so a value such as 12345 arrives and leaves as
	 * the text "12345".
	 */
	private String borrowerId;//是(Long类型)	
	private String creditGrade;//是(2)
	private String creditGradeStr;//是(信用星级的字符)
	private String intentAmount;//是(String类型)
	/**
	 * Text form of an int, and nothing here bounds it, so it is stored exactly as set.
	 */
	private String infoDegree;//是（int类型)
	private String reqUpdateTime;
	private String reqReleaseTime;
	private String borrowAmount;//是(String类型)
	private String borrowPeriod; //是(int)
	private String monthCost;//是()
	private String maxReceiveNum;//是(int)
	private String endTime;//是()
	/**
	 * This field and reqStatus are meant to hold 0 or 1 as text, but their setters accept any
	 * string, null included, and nothing in this class compares them.
	 */
	private String allowRobOrder;//是(int0,1)
	private String reqStatus;//是(int0,1)
	private String borrowerName;
	private String idCradNo;
	private String local;
	private String job;
	private String ch;
	private String marriage;
	private String entAgentName;
	private String robOrderEndTime;
	private String entAgentCreditGrade;
	private String sucOrderNum;
	private String failOrderNum;
	private String goodEvaNum;
	private String badEvaNum;
	private String entrustNum;
	private String removeEntNum;
	/**
	 * Stored as text beside maxReceiveNum, but the class does not derive it from that value or any
	 * other, so the two agree only if whoever sets them keeps them in step.
	 */
	private String residueNum;
	/**
	 * The three lists share the element type MessageListBean but are separate fields, and filling
	 * one never touches the others.
	 */
	private List<MessageListBean> reqMatList;
	private List<MessageListBean> matList;
	private List<MessageListBean> recOrderList;
	private String entAgentId;
	/**
	 * showEntrustInfo and showOrderInfo are plain text switches, and nothing here reads them to
	 * hide or fill other fields.
	 */
	private String showEntrustInfo;
	private String showOrderInfo;
	/**
	 * payTimeCountDown, deadLine and countdown are three independent fields. None is computed from
	 * another, so each must be set on its own.
	 */
	private String payTimeCountDown;
	private String userStatus;//用户登入状态，1、普通，2、VIP，3、VVIP
	private String deadLine;//订单支付截止倒计时时间
	private String userInfoRevisable;//用户信息是否可修改0：否，1：是
	/**
	 * Holds one code as text. The class does not check it against the listed codes, so an unlisted
	 * value is kept as given.
	 */
	private String userRoles;//角色标签:0:借款者;1：委托方 ，2：委托方;3：借款者;4：普通用户 , 6 : 委托方服务机构, 5：借款者 ,7 : 總裁辦 , 9 : 已退出
	private String nickName;
	private String imgUrl;
	private String headerRole;
	private String countdown;//时间戳
	private String attorneyPhone;
	private String borrowerPhone;
	private String operate;	// 这个做操作行为之用
	/**
	 * Holds true or false as text rather than a boolean, so the check is a string compare such as
	 * "true".equals(getShowRefundBtn()). An unset field is null, which that compare treats as not
	 * shown.
	 */
	private String showRefundBtn;//退款按钮是否显示，true显示，false不显示 
	private String teId;
	
	
	/**
	 * Returns the list reference held by the field, not a copy, so adding to or removing from the
	 * returned list changes what this bean holds.
	 */
	public List<MessageListBean> getReqMatList() {
		return reqMatList;
	}
	/**
	 * Stores the given reference directly, so later changes the caller makes to that list show
	 * through getReqMatList. null is accepted.
	 */
	public void setReqMatList(List<MessageListBean> reqMatList) {
		this.reqMatList = reqMatList;
	}
	public List<MessageListBean> getMatList() {
		return matList;
	}
	/**
	 * Stores the reference as given, the same way setReqMatList does.
	 */
	public void setMatList(List<MessageListBean> matList) {
		this.matList = matList;
	}
	public String getBorrowerId() {
		return borrowerId;
	}
	public void setBorrowerId(String borrowerId) {
		this.borrowerId = borrowerId;
	}
	public String getCreditGrade() {
		return creditGrade;
	}
	public void setCreditGrade(String creditGrade) {
		this.creditGrade = creditGrade;
	}
	public String getIntentAmount() {
		return intentAmount;
	}
	public void setIntentAmount(String intentAmount) {
		this.intentAmount = intentAmount;
	}
	public String getInfoDegree() {
		return infoDegree;
	}
	public void setInfoDegree(String infoDegree) {
		this.infoDegree = infoDegree;
	}
	public String getReqUpdateTime() {
		return reqUpdateTime;
	}
	public void setReqUpdateTime(String reqUpdateTime) {
		this.reqUpdateTime = reqUpdateTime;
	}
	public String getReqReleaseTime() {
		return reqReleaseTime;
	}
	public void setReqReleaseTime(String reqReleaseTime) {
		this.reqReleaseTime = reqReleaseTime;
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
	public String getMaxReceiveNum() {
		return maxReceiveNum;
	}
	public void setMaxReceiveNum(String maxReceiveNum) {
		this.maxReceiveNum = maxReceiveNum;
	}
	public String getResidueNum() {
		return residueNum;
	}
	public void setResidueNum(String residueNum) {
		this.residueNum = residueNum;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getAllowRobOrder() {
		return allowRobOrder;
	}
	public void setAllowRobOrder(String allowRobOrder) {
		this.allowRobOrder = allowRobOrder;
	}
	public String getReqStatus() {
		return reqStatus;
	}
	public void setReqStatus(String reqStatus) {
		this.reqStatus = reqStatus;
	}
	public String getBorrowerName() {
		return borrowerName;
	}
	public void setBorrowerName(String borrowerName) {
		this.borrowerName = borrowerName;
	}
	public String getIdCradNo() {
		return idCradNo;
	}
	public void setIdCradNo(String idCradNo) {
		this.idCradNo = idCradNo;
	}
	public String getLocal() {
		return local;
	}
	public void setLocal(String local) {
		this.local = local;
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
	public String getMarriage() {
		return marriage;
	}
	public String getEntAgentName() {
		return entAgentName;
	}
	public void setEntAgentName(String entAgentName) {
		this.entAgentName = entAgentName;
	}
	public String getRobOrderEndTime() {
		return robOrderEndTime;
	}
	public void setRobOrderEndTime(String robOrderEndTime) {
		this.robOrderEndTime = robOrderEndTime;
	}
	public String getEntAgentCreditGrade() {
		return entAgentCreditGrade;
	}
	public void setEntAgentCreditGrade(String entAgentCreditGrade) {
		this.entAgentCreditGrade = entAgentCreditGrade;
	}
	public String getSucOrderNum() {
		return sucOrderNum;
	}
	public void setSucOrderNum(String sucOrderNum) {
		this.sucOrderNum = sucOrderNum;
	}
	public String getFailOrderNum() {
		return failOrderNum;
	}
	public void setFailOrderNum(String failOrderNum) {
		this.failOrderNum = failOrderNum;
	}
	public String getGoodEvaNum() {
		return goodEvaNum;
	}
	public void setGoodEvaNum(String goodEvaNum) {
		this.goodEvaNum = goodEvaNum;
	}
	public String getBadEvaNum() {
		return badEvaNum;
	}
	public void setBadEvaNum(String badEvaNum) {
		this.badEvaNum = badEvaNum;
	}
	public String getEntrustNum() {
		return entrustNum;
	}
	public void setEntrustNum(String entrustNum) {
		this.entrustNum = entrustNum;
	}
	public String getRemoveEntNum() {
		return removeEntNum;
	}
	public void setRemoveEntNum(String removeEntNum) {
		this.removeEntNum = removeEntNum;
	}
	/**
	 * Setter for marriage, placed apart from its getter. It assigns the field and does nothing
	 * else.
	 */
	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}
	public List<MessageListBean> getRecOrderList() {
		return recOrderList;
	}
	/**
	 * Keeps the caller's list reference, as the other two list setters do, and passing null clears
	 * it.
	 */
	public void setRecOrderList(List<MessageListBean> recOrderList) {
		this.recOrderList = recOrderList;
	}
	/**
	 * Returns the stored text untouched. It is not recalculated from the current time, so it shows
	 * whatever value was last set.
	 */
	public String getCountdown() {
		return countdown;
	}
	public void setCountdown(String countdown) {
		this.countdown = countdown;
	}
	public String getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}
	public String getDeadLine() {
		return deadLine;
	}
	public void setDeadLine(String deadLine) {
		this.deadLine = deadLine;
	}
	public String getEntAgentId() {
		return entAgentId;
	}
	public void setEntAgentId(String entAgentId) {
		this.entAgentId = entAgentId;
	}
	public String getShowEntrustInfo() {
		return showEntrustInfo;
	}
	public void setShowEntrustInfo(String showEntrustInfo) {
		this.showEntrustInfo = showEntrustInfo;
	}
	public String getShowOrderInfo() {
		return showOrderInfo;
	}
	public void setShowOrderInfo(String showOrderInfo) {
		this.showOrderInfo = showOrderInfo;
	}
	public String getCreditGradeStr() {
		return creditGradeStr;
	}
	public void setCreditGradeStr(String creditGradeStr) {
		this.creditGradeStr = creditGradeStr;
	}
	public String getUserInfoRevisable() {
		return userInfoRevisable;
	}
	public void setUserInfoRevisable(String userInfoRevisable) {
		this.userInfoRevisable = userInfoRevisable;
	}
	public String getUserRoles() {
		return userRoles;
	}
	public void setUserRoles(String userRoles) {
		this.userRoles = userRoles;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getHeaderRole() {
		return headerRole;
	}
	public void setHeaderRole(String headerRole) {
		this.headerRole = headerRole;
	}
	public String getShowRefundBtn() {
		return showRefundBtn;
	}
	public void setShowRefundBtn(String showRefundBtn) {
		this.showRefundBtn = showRefundBtn;
	}
	public String getTeId() {
		return teId;
	}
	public void setTeId(String teId) {
		this.teId = teId;
	}
	public String getPayTimeCountDown() {
		return payTimeCountDown;
	}
	public void setPayTimeCountDown(String payTimeCountDown) {
		this.payTimeCountDown = payTimeCountDown;
	}
	public String getOperate() {
		return operate;
	}
	public void setOperate(String operate) {
		this.operate = operate;
	}
	public String getAttorneyPhone() {
		return attorneyPhone;
	}
	public void setAttorneyPhone(String attorneyPhone) {
		this.attorneyPhone = attorneyPhone;
	}
	public String getBorrowerPhone() {
		return borrowerPhone;
	}
	public void setBorrowerPhone(String borrowerPhone) {
		this.borrowerPhone = borrowerPhone;
	}
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	
}
