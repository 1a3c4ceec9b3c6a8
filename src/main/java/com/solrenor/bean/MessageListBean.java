package com.solrenor.bean;

import java.util.List;

/**
 * A row of MessageBean and RequireDetailBean lists: an agent card (fields of AgentCardInfoBean and
 * location), a material (matName, uploadFlag, detailList) or an order taken on a requirement
 * (recPerId ... insFailDesc, each time also as text in the ...Str field).
 */
public class MessageListBean extends AgentCardInfoBean {

	private String location;
	private String matName;
	private String uploadFlag;
	private List<DetailListPointOneBean> detailList;
	private String id;
	private String usid;
	private String recPerId;
	private String recPerName;
	private String recPhone;
	private String orderStatus;
	private String showAppealBtn;
	private String insReturnStatus;
	private String payOverTime;
	private String recTime;
	private String recTimeStr;
	private String applyRefundTime;
	private String applyRefundTimeStr;
	private String payedTime;
	private String payedTimeStr;
	private String refundedTime;
	private String refundedTimeStr;
	private String servicedTime;
	private String servicedTimeStr;
	private String appealTime;
	private String appealTimeStr;
	private String auditUpdateTime;
	private String auditUpdateTimeStr;
	private String insReleaseAmount;
	private String insReleaseAmountStr;
	private String insFailDesc;
	private String insFailDescStr;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMatName() {
		return matName;
	}

	public void setMatName(String matName) {
		this.matName = matName;
	}

	public String getUploadFlag() {
		return uploadFlag;
	}

	public void setUploadFlag(String uploadFlag) {
		this.uploadFlag = uploadFlag;
	}

	public List<DetailListPointOneBean> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<DetailListPointOneBean> detailList) {
		this.detailList = detailList;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsid() {
		return usid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

	public String getRecPerId() {
		return recPerId;
	}

	public void setRecPerId(String recPerId) {
		this.recPerId = recPerId;
	}

	public String getRecPerName() {
		return recPerName;
	}

	public void setRecPerName(String recPerName) {
		this.recPerName = recPerName;
	}

	public String getRecPhone() {
		return recPhone;
	}

	public void setRecPhone(String recPhone) {
		this.recPhone = recPhone;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getShowAppealBtn() {
		return showAppealBtn;
	}

	public void setShowAppealBtn(String showAppealBtn) {
		this.showAppealBtn = showAppealBtn;
	}

	public String getInsReturnStatus() {
		return insReturnStatus;
	}

	public void setInsReturnStatus(String insReturnStatus) {
		this.insReturnStatus = insReturnStatus;
	}

	public String getPayOverTime() {
		return payOverTime;
	}

	public void setPayOverTime(String payOverTime) {
		this.payOverTime = payOverTime;
	}

	public String getRecTime() {
		return recTime;
	}

	public void setRecTime(String recTime) {
		this.recTime = recTime;
	}

	public String getRecTimeStr() {
		return recTimeStr;
	}

	public void setRecTimeStr(String recTimeStr) {
		this.recTimeStr = recTimeStr;
	}

	public String getApplyRefundTime() {
		return applyRefundTime;
	}

	public void setApplyRefundTime(String applyRefundTime) {
		this.applyRefundTime = applyRefundTime;
	}

	public String getApplyRefundTimeStr() {
		return applyRefundTimeStr;
	}

	public void setApplyRefundTimeStr(String applyRefundTimeStr) {
		this.applyRefundTimeStr = applyRefundTimeStr;
	}

	public String getPayedTime() {
		return payedTime;
	}

	public void setPayedTime(String payedTime) {
		this.payedTime = payedTime;
	}

	public String getPayedTimeStr() {
		return payedTimeStr;
	}

	public void setPayedTimeStr(String payedTimeStr) {
		this.payedTimeStr = payedTimeStr;
	}

	public String getRefundedTime() {
		return refundedTime;
	}

	public void setRefundedTime(String refundedTime) {
		this.refundedTime = refundedTime;
	}

	public String getRefundedTimeStr() {
		return refundedTimeStr;
	}

	public void setRefundedTimeStr(String refundedTimeStr) {
		this.refundedTimeStr = refundedTimeStr;
	}

	public String getServicedTime() {
		return servicedTime;
	}

	public void setServicedTime(String servicedTime) {
		this.servicedTime = servicedTime;
	}

	public String getServicedTimeStr() {
		return servicedTimeStr;
	}

	public void setServicedTimeStr(String servicedTimeStr) {
		this.servicedTimeStr = servicedTimeStr;
	}

	public String getAppealTime() {
		return appealTime;
	}

	public void setAppealTime(String appealTime) {
		this.appealTime = appealTime;
	}

	public String getAppealTimeStr() {
		return appealTimeStr;
	}

	public void setAppealTimeStr(String appealTimeStr) {
		this.appealTimeStr = appealTimeStr;
	}

	public String getAuditUpdateTime() {
		return auditUpdateTime;
	}

	public void setAuditUpdateTime(String auditUpdateTime) {
		this.auditUpdateTime = auditUpdateTime;
	}

	public String getAuditUpdateTimeStr() {
		return auditUpdateTimeStr;
	}

	public void setAuditUpdateTimeStr(String auditUpdateTimeStr) {
		this.auditUpdateTimeStr = auditUpdateTimeStr;
	}

	public String getInsReleaseAmount() {
		return insReleaseAmount;
	}

	public void setInsReleaseAmount(String insReleaseAmount) {
		this.insReleaseAmount = insReleaseAmount;
	}

	public String getInsReleaseAmountStr() {
		return insReleaseAmountStr;
	}

	public void setInsReleaseAmountStr(String insReleaseAmountStr) {
		this.insReleaseAmountStr = insReleaseAmountStr;
	}

	public String getInsFailDesc() {
		return insFailDesc;
	}

	public void setInsFailDesc(String insFailDesc) {
		this.insFailDesc = insFailDesc;
	}

	public String getInsFailDescStr() {
		return insFailDescStr;
	}

	public void setInsFailDescStr(String insFailDescStr) {
		this.insFailDescStr = insFailDescStr;
	}

}
