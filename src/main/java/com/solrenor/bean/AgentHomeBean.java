/*
 * Carries the data for one user's home view: result message, id, nickname, image, credit grade and
 * name, balance, several counters, a few flags, real name and city. All eighteen fields are
 * Strings with matching getter and setter pairs and no validation, so numeric values such as
 * balance must be parsed by the caller. The only logic is toString, which builds a long diagnostic
 * line.
 */
package com.solrenor.bean;

public class AgentHomeBean {
	/**
	 * Unlike the other response beans, this one has no rescode field, so callers can read only
	 * resmsg for the outcome.
	 */
	private  String resmsg;
	private  String userId;
	private  String nickName;
	private  String imageUrl;
	private  String creditGrade;
	private  String creditName;
	/**
	 * The balance is text. Converting it to a number, for example new BigDecimal("12.50"), is left
	 * to callers, and a null stays null.
	 */
	private  String balance;
	private  String goodEvaNum;
	private  String entrustNum;
	private  String toAffirmEntNum;
	private  String sucOrderNum;
	/**
	 * The flag fields hold whatever String the setter received; nothing here maps them to
	 * booleans.
	 */
	private  String redFlag;
	private  String msgNum;
	private  String newFriendFlag;
	private  String realName;
	private  String cityName;
	private  String finishorderFlag;
	private  String messageFlag;
	
	
	
	
	
	
	
	/**
	 * Prints every field twice, once read directly and once through its getter, then appends
	 * getClass(), hashCode() and super.toString(). getClass() prints as "class
	 * com.solrenor.bean.AgentHomeBean". Since hashCode is not overridden, that value comes from
	 * Object, and super.toString() ends in the same hash in hex. Renaming a field means updating
	 * both halves of this string.
	 */
	@Override
	public String toString() {
		return "AgentHomeBean [resmsg=" + resmsg + ", userId=" + userId
				+ ", nickName=" + nickName + ", imageUrl=" + imageUrl
				+ ", creditGrade=" + creditGrade + ", creditName=" + creditName
				+ ", balance=" + balance + ", goodEvaNum=" + goodEvaNum
				+ ", entrustNum=" + entrustNum + ", toAffirmEntNum="
				+ toAffirmEntNum + ", sucOrderNum=" + sucOrderNum
				+ ", redFlag=" + redFlag + ", msgNum=" + msgNum
				+ ", newFriendFlag=" + newFriendFlag + ", realName=" + realName
				+ ", cityName=" + cityName + ", finishorderFlag="
				+ finishorderFlag + ", messageFlag=" + messageFlag
				+ ", getFinishorderFlag()=" + getFinishorderFlag()
				+ ", getMessageFlag()=" + getMessageFlag() + ", getCityName()="
				+ getCityName() + ", getRealName()=" + getRealName()
				+ ", getUserId()=" + getUserId() + ", getResmsg()="
				+ getResmsg() + ", getNickName()=" + getNickName()
				+ ", getImageUrl()=" + getImageUrl() + ", getCreditGrade()="
				+ getCreditGrade() + ", getCreditName()=" + getCreditName()
				+ ", getBalance()=" + getBalance() + ", getGoodEvaNum()="
				+ getGoodEvaNum() + ", getEntrustNum()=" + getEntrustNum()
				+ ", getToAffirmEntNum()=" + getToAffirmEntNum()
				+ ", getSucOrderNum()=" + getSucOrderNum() + ", getRedFlag()="
				+ getRedFlag() + ", getMsgNum()=" + getMsgNum()
				+ ", getNewFriendFlag()=" + getNewFriendFlag() + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}
	/**
	 * The getter and setter pairs below are plain field access, so toString shows whatever values
	 * were set through them at the moment it is called.
	 */
	public String getFinishorderFlag() {
		return finishorderFlag;
	}
	public void setFinishorderFlag(String finishorderFlag) {
		this.finishorderFlag = finishorderFlag;
	}
	public String getMessageFlag() {
		return messageFlag;
	}
	public void setMessageFlag(String messageFlag) {
		this.messageFlag = messageFlag;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getCreditGrade() {
		return creditGrade;
	}
	public void setCreditGrade(String creditGrade) {
		this.creditGrade = creditGrade;
	}
	public String getCreditName() {
		return creditName;
	}
	public void setCreditName(String creditName) {
		this.creditName = creditName;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getGoodEvaNum() {
		return goodEvaNum;
	}
	public void setGoodEvaNum(String goodEvaNum) {
		this.goodEvaNum = goodEvaNum;
	}
	public String getEntrustNum() {
		return entrustNum;
	}
	public void setEntrustNum(String entrustNum) {
		this.entrustNum = entrustNum;
	}
	public String getToAffirmEntNum() {
		return toAffirmEntNum;
	}
	public void setToAffirmEntNum(String toAffirmEntNum) {
		this.toAffirmEntNum = toAffirmEntNum;
	}
	public String getSucOrderNum() {
		return sucOrderNum;
	}
	public void setSucOrderNum(String sucOrderNum) {
		this.sucOrderNum = sucOrderNum;
	}
	public String getRedFlag() {
		return redFlag;
	}
	public void setRedFlag(String redFlag) {
		this.redFlag = redFlag;
	}
	public String getMsgNum() {
		return msgNum;
	}
	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}
	public String getNewFriendFlag() {
		return newFriendFlag;
	}
	public void setNewFriendFlag(String newFriendFlag) {
		this.newFriendFlag = newFriendFlag;
	}
	
	
}
