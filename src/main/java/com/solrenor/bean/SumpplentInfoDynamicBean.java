/*
 * Mutable holder for one dynamically built form field. It stores a sort position, English and
 * Chinese names, column and data types, a length, a description, a unit, a value, two agreement
 * texts, a required flag and a list of string-keyed maps. Every value except listColmn is a
 * string, and each accessor only reads or replaces its field without validation.
 */
package com.solrenor.bean;

import java.util.List;
import java.util.Map;

/**
 * 补充资料，页面动态bean
 *	
 */
public class SumpplentInfoDynamicBean {
	
	/**
	 * sortNum and dataLength are strings, so a plain sort compares them as text: "10" orders
	 * before "9" unless the caller parses them first.
	 */
	private String sortNum;
	private String englishName;
	private String chineseName;
	private String colmnType;
	private String dataType;
	private String dataLength;
	private String colmnDesc;
	private String colmnUnit;
	private String colmnValue;
	private String agreementEng;
	private String agreementChn;
	/**
	 * ifReq is raw text with no meaning assigned here; callers decide which values count as
	 * required.
	 */
	private String ifReq;
	/**
	 * The list is stored by reference, not copied, so later edits to the caller's list are visible
	 * here; it stays null until setListColmn is called.
	 */
	private List<Map<String, Object>> listColmn;
	public String getIfReq() {
		return ifReq;
	}
	public void setIfReq(String ifReq) {
		this.ifReq = ifReq;
	}
	public String getSortNum() {
		return sortNum;
	}
	public void setSortNum(String sortNum) {
		this.sortNum = sortNum;
	}
	public String getEnglishName() {
		return englishName;
	}
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	public String getChineseName() {
		return chineseName;
	}
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}
	public String getColmnType() {
		return colmnType;
	}
	public void setColmnType(String colmnType) {
		this.colmnType = colmnType;
	}
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public String getDataLength() {
		return dataLength;
	}
	public void setDataLength(String dataLength) {
		this.dataLength = dataLength;
	}
	public String getColmnDesc() {
		return colmnDesc;
	}
	public void setColmnDesc(String colmnDesc) {
		this.colmnDesc = colmnDesc;
	}
	public String getColmnUnit() {
		return colmnUnit;
	}
	public void setColmnUnit(String colmnUnit) {
		this.colmnUnit = colmnUnit;
	}
	public String getColmnValue() {
		return colmnValue;
	}
	public void setColmnValue(String colmnValue) {
		this.colmnValue = colmnValue;
	}
	public String getAgreementEng() {
		return agreementEng;
	}
	public void setAgreementEng(String agreementEng) {
		this.agreementEng = agreementEng;
	}
	public String getAgreementChn() {
		return agreementChn;
	}
	public void setAgreementChn(String agreementChn) {
		this.agreementChn = agreementChn;
	}
	public List<Map<String, Object>> getListColmn() {
		return listColmn;
	}
	public void setListColmn(List<Map<String, Object>> listColmn) {
		this.listColmn = listColmn;
	}
	
}
