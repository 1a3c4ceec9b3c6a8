/*
 * Collects values for a borrower's home view as strings with plain accessors: real name, nickname,
 * image URL, credit grade and its display name, several counts and two flags. Counts such as
 * agentNum, reqNum and msgNum and the rate mateFinishedRate are text, so callers must parse them
 * and handle null when a value was never set. There is no toString and no status field.
 */
package com.solrenor.bean;

public class BorrowHomeBean {

	private String realName;
	/**
	 * imageUrl is stored as given and is not checked to be a well-formed URL.
	 */
	private String imageUrl;
	private String creditGrade;
	private String creditGradeName;
	private String mateFinishedRate;
	private String agentNum;
	private String nickName;
	/**
	 * redFlag and enableFlag are strings rather than booleans. The class gives no rule for their
	 * values, so compare them exactly as the source sets them.
	 */
	private String redFlag;
	private String reqNum;
	private String enableFlag;
	private String msgNum;

    public String getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(String msgNum) {
        this.msgNum = msgNum;
    }

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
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

	public String getCreditGradeName() {
		return creditGradeName;
	}

	public void setCreditGradeName(String creditGradeName) {
		this.creditGradeName = creditGradeName;
	}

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

	public String getRedFlag() {
		return redFlag;
	}

	public void setRedFlag(String redFlag) {
		this.redFlag = redFlag;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getReqNum() {
		return reqNum;
	}

	public void setReqNum(String reqNum) {
		this.reqNum = reqNum;
	}

}
