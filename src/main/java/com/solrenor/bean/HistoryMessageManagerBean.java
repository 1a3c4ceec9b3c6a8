/*
 * Serializable holder of four string fields for one history record: an id, an upload time and two
 * URLs. It has plain accessors and a toString that prints all four in declaration order. Nothing
 * is validated, so fields that were never set print as null.
 */
package com.solrenor.bean;

import java.io.Serializable;

/**
 * 管理个人资料图片
 *
 */
public class HistoryMessageManagerBean implements Serializable{
	private String matHisId;
	private String matHisUpTime;
	private String matHisUrl;
	private String matOrgUrl;
	public String getMatHisId() {
		return matHisId;
	}
	public void setMatHisId(String matHisId) {
		this.matHisId = matHisId;
	}
	public String getMatHisUpTime() {
		return matHisUpTime;
	}
	public void setMatHisUpTime(String matHisUpTime) {
		this.matHisUpTime = matHisUpTime;
	}
	public String getMatHisUrl() {
		return matHisUrl;
	}
	public void setMatHisUrl(String matHisUrl) {
		this.matHisUrl = matHisUrl;
	}
	public String getMatOrgUrl() {
		return matOrgUrl;
	}
	public void setMatOrgUrl(String matOrgUrl) {
		this.matOrgUrl = matOrgUrl;
	}
	
	@Override
	public String toString() {
		return "HistoryMessageManagerBean [matHisId=" + matHisId
				+ ", matHisUpTime=" + matHisUpTime + ", matHisUrl="
				+ matHisUrl + ", matOrgUrl=" + matOrgUrl + "]";
	}
	
}
