/*
 * Serializable holder for one supplement-form field, with the same attributes as
 * SumpplentInfoDynamicBean plus a list of string-keyed maps. There are three constructors. The
 * four-argument one sets only the names, value and sort number; the twelve-argument one adds the
 * descriptive attributes; the thirteen-argument one also sets listColmn. Fields a constructor
 * skips stay null until a setter fills them. Because no no-argument constructor exists, writing
 * new SupplementDonamicBean() does not compile.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SupplementDonamicBean implements Serializable{
	
	
	private String chineseName;
	private String englishName;
	private String colmnValue;
	private String sortNum;
	
	private String ifReq;
	private String colmnType;
	private String dataType;
	private String dataLength;
	private String colmnDesc;
	private String colmnUnit;
	private String agreementEng;
	private String agreementChn;
	/**
	 * Serialization of the whole bean succeeds only if the actual list, its maps and every value
	 * inside them are serializable; otherwise writing throws NotSerializableException.
	 */
	private List<Map<String, Object>> listColmn;

	//构造方法
	public SupplementDonamicBean(String chineseName, String englishName,
			String colmnValue, String sortNum, String ifReq, String colmnType,
			String dataType, String dataLength, String colmnDesc,
			String colmnUnit, String agreementEng, String agreementChn) {
		// This twelve-argument form leaves listColmn null; use the thirteen-argument constructor
		// or setListColmn when a list is needed.
		super();
		this.chineseName = chineseName;
		this.englishName = englishName;
		this.colmnValue = colmnValue;
		this.sortNum = sortNum;
		this.ifReq = ifReq;
		this.colmnType = colmnType;
		this.dataType = dataType;
		this.dataLength = dataLength;
		this.colmnDesc = colmnDesc;
		this.colmnUnit = colmnUnit;
		this.agreementEng = agreementEng;
		this.agreementChn = agreementChn;
	}

	/**
	 * Same as the twelve-argument constructor, but it also keeps the given list by reference;
	 * passing null gives the same result as the shorter form.
	 */
	public SupplementDonamicBean(String chineseName, String englishName,
			String colmnValue, String sortNum, String ifReq, String colmnType,
			String dataType, String dataLength, String colmnDesc,
			String colmnUnit, String agreementEng, String agreementChn,List<Map<String, Object>> listColmn) {
		super();
		this.chineseName = chineseName;
		this.englishName = englishName;
		this.colmnValue = colmnValue;
		this.sortNum = sortNum;
		this.ifReq = ifReq;
		this.colmnType = colmnType;
		this.dataType = dataType;
		this.dataLength = dataLength;
		this.colmnDesc = colmnDesc;
		this.colmnUnit = colmnUnit;
		this.agreementEng = agreementEng;
		this.agreementChn = agreementChn;
		this.listColmn = listColmn;
	}

	public SupplementDonamicBean(String chineseName, String englishName,
			String colmnValue, String sortNum) {
		// This minimal form leaves ifReq, the type, length, description, unit, agreement fields
		// and listColmn all null, so code that reads them must handle null.
		super();
		this.chineseName = chineseName;
		this.englishName = englishName;
		this.colmnValue = colmnValue;
		this.sortNum = sortNum;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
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

	public String getSortNum() {
		return sortNum;
	}

	public void setSortNum(String sortNum) {
		this.sortNum = sortNum;
	}

	/**
	 * Prints only chineseName, englishName, colmnValue and sortNum, leaving out the other nine
	 * fields including listColmn. Two beans that differ only in those nine fields log identically.
	 */
	@Override
	public String toString() {
		return "SupplementDonamicBean [chineseName=" + chineseName
				+ ", englishName=" + englishName + ", colmnValue=" + colmnValue
				+ ", sortNum=" + sortNum + "]";
	}

	public String getIfReq() {
		return ifReq;
	}

	public void setIfReq(String ifReq) {
		this.ifReq = ifReq;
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
