/*
 * Holds one entry of a code-and-name table as strings: an English name, a Chinese name, a column
 * value, the query type in colmnType, a sort number and awardFailedTime. sortNum is text, so
 * sorting by it compares characters unless a caller parses it first; for example, "10" sorts
 * before "9".
 */
package com.solrenor.bean;

public class CommentListBean {
	
	private String awardFailedTime;       //awardFailedTime                        
	private String englishName;      //englishName
	private String colmnValue;      //colmnValue
	private String chineseName;      //chineseName
	/**
	 * colmnType tells which query an entry belongs to, per its comment. Filtering entries by type
	 * relies on this field alone.
	 */
	private String colmnType;      //colmnType说明查询类型
	private String sortNum;    			 //sortNum
	
	
	public String getColmnType() {
		return colmnType;
	}
	public void setColmnType(String colmnType) {
		this.colmnType = colmnType;
	}
	public String getAwardFailedTime() {
		return awardFailedTime;
	}
	public void setAwardFailedTime(String awardFailedTime) {
		this.awardFailedTime = awardFailedTime;
	}
	public String getEnglishName() {
		return englishName;
	}
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	public String getColmnValue() {
		return colmnValue;
	}
	public void setColmnValue(String colmnValue) {
		this.colmnValue = colmnValue;
	}
	public String getChineseName() {
		return chineseName;
	}
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}
	public String getSortNum() {
		return sortNum;
	}
	public void setSortNum(String sortNum) {
		this.sortNum = sortNum;
	}
	/**
	 * Leaves colmnType out, so two entries of different query types can print identically.
	 */
	@Override
	public String toString() {
		return "CommentListBean [awardFailedTime=" + awardFailedTime
				+ ", englishName=" + englishName + ", colmnValue="
				+ colmnValue + ", chineseName=" + chineseName + ", sortNum="
				+ sortNum + "]";
	}
	
	
}
