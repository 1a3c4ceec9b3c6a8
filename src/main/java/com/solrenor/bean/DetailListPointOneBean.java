/*
 * Describes one image-material item: its path matUrl, the service address orgUrl, an id matId and
 * three flag strings isDefined, canDeleted and isDel. Each field has a bare getter and setter, and
 * the only logic is in the two constructors and toString.
 */
package com.solrenor.bean;

public class DetailListPointOneBean {
	
	private String matUrl;//String   影像资料路径 影像资料单位客户时有效
	private String orgUrl;//String           影像资料WebService服务请求地址
	private String matId;
	private String isDefined;
	private String canDeleted;
	private String isDel;
	
	public DetailListPointOneBean() {
		super();
	}

	/**
	 * Sets only matUrl and orgUrl. matId and the three flags stay null until their setters run.
	 */
	public DetailListPointOneBean(String matUrl, String orgUrl) {
		super();
		this.matUrl = matUrl;
		this.orgUrl = orgUrl;
	}

	public String getMatId() {
		return matId;
	}

	public void setMatId(String matId) {
		this.matId = matId;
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

	public String getIsDefined() {
		return isDefined;
	}

	public void setIsDefined(String isDefined) {
		this.isDefined = isDefined;
	}

	public String getCanDeleted() {
		return canDeleted;
	}

	public void setCanDeleted(String canDeleted) {
		this.canDeleted = canDeleted;
	}

	public String getIsDel() {
		return isDel;
	}

	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}

	/**
	 * Shows only matUrl and orgUrl, so items that differ only in id or flags print the same.
	 */
	@Override
	public String toString() {
		return "DetailListPointOneBean [matUrl=" + matUrl + ", orgUrl="
				+ orgUrl + "]";
	}
	
	
	
}
