/*
 * Holds the home-screen profile reply. It carries identity and contact text, a credit grade and
 * its name, an avatar URL, an unread message count, a return code and message, a completion rate,
 * an agent count, a material list, and banner fields such as title, image, link and invite code.
 * It is filled either field by field through setters after the no-argument constructor, or in one
 * step through the sixteen-argument constructor. Every value is a string or a list reference, and
 * none is checked.
 */
package com.solrenor.bean;

import java.util.List;

public class MessageHomeBean {

	/** 邀请码*/
	private String inviteCode;
	/** 消息内容*/
	private String content;
	/** 消息图片*/
	private String image;
	/** 消息链接地址*/
	private String url;
	/** Banner标题*/
	private String title;
	/** 身份证号码*/
	private String idCardNo;
	/** 个人信用等级名称*/
	private String creditGradeName;
	/** 个人头像*/
	private String imageUrl;
	/** 未读消息数量*/
	private String msgNum;
	/** 返回码*/
	private String rescode;
	/** 婚姻状况*/
	private String marriage;
	/** 房产车产情况*/
	private String estateAndCar;
	/** 个人信用等级*/
	private String creditGrade;
	/** 返回信息*/
	private String resmsg;
	/** 住址*/
	private String address;
	/** 完成比例*/
	private String mateFinishedRate;
	/** 代理人数量*/
	private String agentNum;
	/** 真实姓名*/
	private String realName;
	/** 昵称*/
	private String nickName;
	/** 个人职业*/
	private String work;
	/** 个人有关材料*/
	private List<MessageHomeListBean> matList;
	
	/**
	 * Leaves every field null, for callers that fill values one by one through setters.
	 */
	public MessageHomeBean() {
	}

	/**
	 * Sets sixteen fields in parameter order. inviteCode, content, image, url and title are not
	 * parameters and stay null until their setters run. Fifteen of the parameters are Strings, so
	 * swapping two of them still compiles; keep the argument order matched to this list.
	 */
	public MessageHomeBean(String idCardNo, String creditGradeName, String imageUrl, String msgNum, String rescode,
			String marriage, String estateAndCar, String creditGrade, String resmsg, String address,
			String mateFinishedRate, String agentNum, String realName, String nickName, String work,
			List<MessageHomeListBean> matList) {
		this.idCardNo = idCardNo;
		this.creditGradeName = creditGradeName;
		this.imageUrl = imageUrl;
		this.msgNum = msgNum;
		this.rescode = rescode;
		this.marriage = marriage;
		this.estateAndCar = estateAndCar;
		this.creditGrade = creditGrade;
		this.resmsg = resmsg;
		this.address = address;
		this.mateFinishedRate = mateFinishedRate;
		this.agentNum = agentNum;
		this.realName = realName;
		this.nickName = nickName;
		this.work = work;
		this.matList = matList;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getCreditGradeName() {
		return creditGradeName;
	}

	public void setCreditGradeName(String creditGradeName) {
		this.creditGradeName = creditGradeName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Returns the unread count as text, for example "3"; parse it before using it as a number.
	 */
	public String getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}

	/**
	 * Returns the raw return code string; nothing here ties it to resmsg.
	 */
	public String getRescode() {
		return rescode;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getEstateAndCar() {
		return estateAndCar;
	}

	public void setEstateAndCar(String estateAndCar) {
		this.estateAndCar = estateAndCar;
	}

	public String getCreditGrade() {
		return creditGrade;
	}

	public void setCreditGrade(String creditGrade) {
		this.creditGrade = creditGrade;
	}

	public String getResmsg() {
		return resmsg;
	}

	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns the completion rate text exactly as set; no range or format is enforced here.
	 */
	public String getMateFinishedRate() {
		return mateFinishedRate;
	}

	public void setMateFinishedRate(String mateFinishedRate) {
		this.mateFinishedRate = mateFinishedRate;
	}

	public String getAgentNum() {
		return agentNum;
	}

	public void setAgentNum(String agentNum) {
		this.agentNum = agentNum;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getWork() {
		return work;
	}

	public void setWork(String work) {
		this.work = work;
	}

	public List<MessageHomeListBean> getMatList() {
		return matList;
	}

	/**
	 * Keeps the caller's list object itself, so adding to that list afterwards also changes this
	 * bean's matList.
	 */
	public void setMatList(List<MessageHomeListBean> matList) {
		this.matList = matList;
	}

	/**
	 * The accessors from here to getTitle cover five fields that the long constructor does not set
	 * and toString does not print.
	 */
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

	/**
	 * Joins the sixteen constructor fields into one line in constructor order, with matList
	 * printed through its own toString.
	 */
	@Override
	public String toString() {
		return "MessageHomeBean [idCardNo=" + idCardNo + ", creditGradeName=" + creditGradeName + ", imageUrl="
				+ imageUrl + ", msgNum=" + msgNum + ", rescode=" + rescode + ", marriage=" + marriage
				+ ", estateAndCar=" + estateAndCar + ", creditGrade=" + creditGrade + ", resmsg=" + resmsg
				+ ", address=" + address + ", mateFinishedRate=" + mateFinishedRate + ", agentNum=" + agentNum
				+ ", realName=" + realName + ", nickName=" + nickName + ", work=" + work + ", matList=" + matList + "]";
	}

}
