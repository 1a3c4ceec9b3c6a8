/*
 * Holds one history record as four Strings (historyId, historyUrl, historyOrgUrl and
 * historyuploadTime), exchanged through plain accessors and printable through toString.
 */
package com.solrenor.bean;

import java.io.Serializable;

public class AgentHistoryList  implements Serializable{
	
	private String historyId;
	
	private String historyUrl;
	
	private String historyOrgUrl;
	
	/**
	 * The upload time is kept as raw text with no parsing or time-zone handling here, so callers
	 * must do any ordering or comparison.
	 */
	private String historyuploadTime;

	@Override
	public String toString() {
		return "AgentHistoryList [historyId=" + historyId + ", historyUrl="
				+ historyUrl + ", historyOrgUrl=" + historyOrgUrl
				+ ", historyuploadTime=" + historyuploadTime + "]";
	}

	public String getHistoryId() {
		return historyId;
	}

	public void setHistoryId(String historyId) {
		this.historyId = historyId;
	}

	public String getHistoryUrl() {
		return historyUrl;
	}

	public void setHistoryUrl(String historyUrl) {
		this.historyUrl = historyUrl;
	}

	public String getHistoryOrgUrl() {
		return historyOrgUrl;
	}

	public void setHistoryOrgUrl(String historyOrgUrl) {
		this.historyOrgUrl = historyOrgUrl;
	}

	public String getHistoryuploadTime() {
		return historyuploadTime;
	}

	public void setHistoryuploadTime(String historyuploadTime) {
		this.historyuploadTime = historyuploadTime;
	}
	
	

}
