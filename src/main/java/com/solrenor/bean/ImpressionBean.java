/*
 * Holds one impression entry as five strings, each with a getter and setter: its id, its text,
 * praise and stamp counts, and an operate flag. The counts are kept as text, so callers must parse
 * them before doing arithmetic.
 */
package com.solrenor.bean;

public class ImpressionBean {

	/** 印象ID*/
	private String imprId;
	/** 印象内容*/
	private String imprContent;
	/** 点赞数*/
	private String praiseNum;
	/** 盖章数*/
	private String stampNum;
	/** 用户行为标识  0 无特殊    1点赞 2 评价*/
	private String imprOperateFlag;
	
	public String getImprId() {
		return imprId;
	}
	public void setImprId(String imprId) {
		this.imprId = imprId;
	}
	public String getImprContent() {
		return imprContent;
	}
	public void setImprContent(String imprContent) {
		this.imprContent = imprContent;
	}
	public String getPraiseNum() {
		return praiseNum;
	}
	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}
	public String getStampNum() {
		return stampNum;
	}
	public void setStampNum(String stampNum) {
		this.stampNum = stampNum;
	}
	public String getImprOperateFlag() {
		return imprOperateFlag;
	}
	public void setImprOperateFlag(String imprOperateFlag) {
		this.imprOperateFlag = imprOperateFlag;
	}
	
}
