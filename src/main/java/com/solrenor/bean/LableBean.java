/*
 * Holds one label entry as six strings, each with a getter and setter: id, text, type, praise and
 * stamp counts, and an operate flag. It mirrors ImpressionBean's fields with an added label type.
 */
package com.solrenor.bean;

public class LableBean {

	/** 标签ID*/
	private String labelId;
	/** 标签内容*/
	private String labelContent;
	/** 标签类型*/
	private String labelType;
	/** 点赞数*/
	private String praiseNum;
	/** 盖章数*/
	private String stampNum;
	/** 用户行为标识  0 无特殊    1点赞 2 评价*/
	private String labelOperateFlag;
	/**
	 * Builds a one-line dump of all six fields in declaration order and prints null for any field
	 * not set; for example, a bean with only labelId set to 7 shows labelContent=null and so on.
	 */
	@Override
	public String toString() {
		return "LableBean [labelId=" + labelId + ", labelContent="
				+ labelContent + ", labelType=" + labelType + ", praiseNum="
				+ praiseNum + ", stampNum=" + stampNum + ", labelOperateFlag="
				+ labelOperateFlag + "]";
	}
	public String getLabelId() {
		return labelId;
	}
	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}
	public String getLabelContent() {
		return labelContent;
	}
	public void setLabelContent(String labelContent) {
		this.labelContent = labelContent;
	}
	public String getLabelType() {
		return labelType;
	}
	public void setLabelType(String labelType) {
		this.labelType = labelType;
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
	public String getLabelOperateFlag() {
		return labelOperateFlag;
	}
	public void setLabelOperateFlag(String labelOperateFlag) {
		this.labelOperateFlag = labelOperateFlag;
	}
	
}
