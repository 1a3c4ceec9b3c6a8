/*
 * Carries the data for a person-centre card: profile text, many show flags for buttons and rows,
 * lists of LableBean, ImpressionBean and ProductLableListBean entries, share fields, a balance and
 * identity ids. Every scalar is a string, flags included, so the values meaning show or hide are
 * agreed between producer and reader, not defined here. Getters hand back the stored lists
 * themselves. The class is not Serializable and has no toString.
 */
package com.solrenor.bean;

import java.util.List;

public class PersonCenterAgentBean {
	
	private String name;  //姓名
	
	private String creditGrade;  //等级
	
	/**
	 * phone and phoneShowFlag are independent; setting the flag to hide does not clear or mask the
	 * number, which stays in the bean.
	 */
	private String phone;  //手机号
	
	private String phoneShowFlag;  //手机号是否显示标识
	
	private String msgShowFlag;  //短信按钮是否显示标识
	
	/**
	 * updateShowFlag and the later updateFlag are two separate fields with similar names; writing
	 * one leaves the other as it was.
	 */
	private String updateShowFlag;  //修改按钮是否显示标识
	
	private String city;  //地址

	private String inviteCode;
	
	/**
	 * The label row and the impression row each have a row-visible flag and an add-button flag;
	 * these are separate strings, and a list may be set while its row flag hides it.
	 */
	private String labelAddFlag;  //+按钮是否显示
	
	private String labelShowFlag;  //自我标签行是否显示标识

	/**
	 * getLabelList returns this list itself, so a caller that appends labels changes the bean.
	 */
	private List<LableBean> labelList;  //标签数组（自我标签行）

	private String imprShowFlag;  //印象行是否显示标识

	private String imprAddFlag;  //印象行+号是否显示
	
	private List<ImpressionBean> imprList;  //印象数组（印象行）
	
	/**
	 * image, title, content and url are plain strings with no link to each other; nothing builds
	 * url from the others.
	 */
	private String image;
	
	private String title;
	
	private String content;
	
	private String url;
	
	/**
	 * codeShowFlag only stores a value; nothing here ties it to inviteCode being set.
	 */
	private String codeShowFlag;
	
	//点击名片标识
	private String buttonFlag;
	
	private String resmsg;
	
	private String friendId;
	
	/**
	 * The accessor pair is getProductLabelList and setProductLabelList, so the bean property is
	 * productLabelList even though the element type is spelled ProductLableListBean.
	 */
	private List<ProductLableListBean> productLabelList;
	
	//头像
	private String imgUrl;
	
	//评分
	private String impressLevel;
	
	//评价
	private String comments;
	
	//所属机构
	private String agencyName;
	
	//分单按钮是否显示
	private String devideFlag;
	
	//账户余额
	private String balance;
	
	//用户Id
	private String viewUserId;
	
	//修改按钮是否显示
	private String updateFlag;
	
	//是否实名标识
	private String realName;
	
	//地址id
	private String addressListId;  

	/**
	 * Accessors are grouped in no fixed order; each pair touches only its own field and has no
	 * side effects.
	 */
	public String getViewUserId() {
		return viewUserId;
	}
	public void setViewUserId(String viewUserId) {
		this.viewUserId = viewUserId;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCreditGrade() {
		return creditGrade;
	}
	public void setCreditGrade(String creditGrade) {
		this.creditGrade = creditGrade;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhoneShowFlag() {
		return phoneShowFlag;
	}
	public void setPhoneShowFlag(String phoneShowFlag) {
		this.phoneShowFlag = phoneShowFlag;
	}
	public String getMsgShowFlag() {
		return msgShowFlag;
	}
	public void setMsgShowFlag(String msgShowFlag) {
		this.msgShowFlag = msgShowFlag;
	}
	public String getUpdateShowFlag() {
		return updateShowFlag;
	}
	public void setUpdateShowFlag(String updateShowFlag) {
		this.updateShowFlag = updateShowFlag;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getFriendId() {
		return friendId;
	}
	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
	public String getLabelShowFlag() {
		return labelShowFlag;
	}
	public void setLabelShowFlag(String labelShowFlag) {
		this.labelShowFlag = labelShowFlag;
	}
	public String getLabelAddFlag() {
		return labelAddFlag;
	}
	public void setLabelAddFlag(String labelAddFlag) {
		this.labelAddFlag = labelAddFlag;
	}
	public List<LableBean> getLabelList() {
		return labelList;
	}
	public void setLabelList(List<LableBean> labelList) {
		this.labelList = labelList;
	}
	public String getImprShowFlag() {
		return imprShowFlag;
	}
	public void setImprShowFlag(String imprShowFlag) {
		this.imprShowFlag = imprShowFlag;
	}
	public String getImprAddFlag() {
		return imprAddFlag;
	}
	public void setImprAddFlag(String imprAddFlag) {
		this.imprAddFlag = imprAddFlag;
	}
	public List<ImpressionBean> getImprList() {
		return imprList;
	}
	public void setImprList(List<ImpressionBean> imprList) {
		this.imprList = imprList;
	}
	
	
	public String getInviteCode() {
		return inviteCode;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCodeShowFlag() {
		return codeShowFlag;
	}
	public void setCodeShowFlag(String codeShowFlag) {
		this.codeShowFlag = codeShowFlag;
	}
	public String getButtonFlag() {
		return buttonFlag;
	}
	public void setButtonFlag(String buttonFlag) {
		this.buttonFlag = buttonFlag;
	}
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	public List<ProductLableListBean> getProductLabelList() {
		return productLabelList;
	}
	public void setProductLabelList(List<ProductLableListBean> productLabelList) {
		this.productLabelList = productLabelList;
	}
	public String getImpressLevel() {
		return impressLevel;
	}
	public void setImpressLevel(String impressLevel) {
		this.impressLevel = impressLevel;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getAgencyName() {
		return agencyName;
	}
	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}
	public String getDevideFlag() {
		return devideFlag;
	}
	public void setDevideFlag(String devideFlag) {
		this.devideFlag = devideFlag;
	}
	/**
	 * balance is text, so arithmetic needs parsing first; compared as strings, 10.5 sorts before
	 * 9.8 even though it is larger.
	 */
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getUpdateFlag() {
		return updateFlag;
	}
	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	/**
	 * addressListId is a separate string from city; setting one does not update the other.
	 */
	public String getAddressListId() {
		return addressListId;
	}
	public void setAddressListId(String addressListId) {
		this.addressListId = addressListId;
	}

	
}
