/*
 * Holds one picture record as five strings with plain getters and setters; toString prints every
 * field, so a log line shows the whole record, with any unset field printed as the text null.
 */
package com.solrenor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class layout, and any member
 * change stops older serialized copies from loading.
 */
public class NowMulPicBean implements Serializable {

	private String matId;  //资源标识
	
	private String matUpTime;  //上传日期时间
	
	private String matUrl;  //资源路径
	
	private String orgUrl;  //原始资源路径
	
	private String flag;  //点击删除图片标记

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMatId() {
		return matId;
	}

	public void setMatId(String matId) {
		this.matId = matId;
	}

	public String getMatUpTime() {
		return matUpTime;
	}

	public void setMatUpTime(String matUpTime) {
		this.matUpTime = matUpTime;
	}

	public String getMatUrl() {
		return matUrl;
	}

	public void setMatUrl(String matUrl) {
		this.matUrl = matUrl;
	}

	public String getOrgUrl() {
		return orgUrl;
	}

	public void setOrgUrl(String orgUrl) {
		this.orgUrl = orgUrl;
	}

	@Override
	public String toString() {
		return "NowMulPicBean [matId=" + matId + ", matUpTime=" + matUpTime
				+ ", matUrl=" + matUrl + ", orgUrl=" + orgUrl + ", flag="+ flag + "]";
	}
	
}
