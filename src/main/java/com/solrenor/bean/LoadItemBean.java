/*
 * Serializable record for one material item: a name, an id, several URL strings, two flag strings
 * and a relation id, all kept as text with no checks. Each accessor reads or writes a single
 * field, and toString lists all nine fields in declaration order.
 */
package com.solrenor.bean;

import java.io.Serializable;

/**
 * 管理个人资料图片
 *
 */
public class LoadItemBean implements Serializable{
	
	private String materialName;
	private String materialId;
	/**
	 * materialUrl and materialURL differ only in letter case but are separate fields;
	 * getMaterialUrl and setMaterialUrl touch only this one.
	 */
	private String materialUrl;
	private String isDefined;
	private String canDeleted;
	/**
	 * orgUrl and materialOrgURL are likewise separate values, each with its own accessor pair, so
	 * setting one leaves the other unchanged.
	 */
	private String orgUrl;
	private String materialURL;
	private String materialOrgURL;
	private String relationId;
	
	public String getMaterialOrgURL() {
		return materialOrgURL;
	}
	public void setMaterialOrgURL(String materialOrgURL) {
		this.materialOrgURL = materialOrgURL;
	}
	public String getRelationId() {
		return relationId;
	}
	public void setRelationId(String relationId) {
		this.relationId = relationId;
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
	public String getMaterialName() {
		return materialName;
	}
	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}
	public String getMaterialId() {
		return materialId;
	}
	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}
	public String getMaterialUrl() {
		return materialUrl;
	}
	public void setMaterialUrl(String materialUrl) {
		this.materialUrl = materialUrl;
	}
	@Override
	public String toString() {
		return "LoadItemBean [materialName=" + materialName + ", materialId="
				+ materialId + ", materialUrl=" + materialUrl + ", isDefined="
				+ isDefined + ", canDeleted=" + canDeleted + ", orgUrl="
				+ orgUrl + ", materialURL=" + materialURL + ", materialOrgURL="
				+ materialOrgURL + ", relationId=" + relationId + "]";
	}
	
	
}
