/*
 * Holds one material record with its upload data, a history list and a current list, as String
 * fields plus two typed lists. Setters store and getters return values without checks or copies.
 * toString prints every field twice, once directly and once through its getter, then the class,
 * the hash code and the Object form.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceManagerBean implements Serializable{

	private String resmsg;
	/**
	 * materialUrl, orgUrl and materialOrgURL are three separate fields, and setting one never
	 * fills or changes the others.
	 */
	private String materialUrl;
	private String materialCom;
	private String rescode;
	private String orgUrl;
    private String materialId  ;
    /**
     * materialName and matName are likewise independent of each other.
     */
    private String materialName  ;
    private String materialOrgURL  ;
    private String uploadTime  ;
    private String reqId  ;
    private List<HistoryMessageManagerBean> hislist;
    private List<NowMulPicBean> curlist;
    private String matName ;
	/**
	 * Returns the stored list itself, so the caller shares it with this bean. Returns null if the
	 * list was never set.
	 */
	public List<HistoryMessageManagerBean> getHislist() {
		return hislist;
	}
	public void setHislist(List<HistoryMessageManagerBean> hislist) {
		this.hislist = hislist;
	}
	public List<NowMulPicBean> getCurlist() {
		return curlist;
	}
	public void setCurlist(List<NowMulPicBean> curlist) {
		this.curlist = curlist;
	}
	public String getMatName() {
		return matName;
	}
	public void setMatName(String matName) {
		this.matName = matName;
	}
	public String getMaterialId() {
		return materialId;
	}
	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}
	public String getMaterialName() {
		return materialName;
	}
	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}
	public String getMaterialOrgURL() {
		return materialOrgURL;
	}
	public void setMaterialOrgURL(String materialOrgURL) {
		this.materialOrgURL = materialOrgURL;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	public String getReqId() {
		return reqId;
	}
	public void setReqId(String reqId) {
		this.reqId = reqId;
	}
	public String getOrgUrl() {
		return orgUrl;
	}
	public void setOrgUrl(String orgUrl) {
		this.orgUrl = orgUrl;
	}
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	public String getMaterialUrl() {
		return materialUrl;
	}
	public void setMaterialUrl(String materialUrl) {
		this.materialUrl = materialUrl;
	}
	public String getMaterialCom() {
		return materialCom;
	}
	public void setMaterialCom(String materialCom) {
		this.materialCom = materialCom;
	}
	public String getRescode() {
		return rescode;
	}
	public void setRescode(String rescode) {
		this.rescode = rescode;
	}
	@Override
	public String toString() {
		// Each getter returns its field unchanged, so the getter half repeats the field half value
		// for value. With only rescode set to 0, the output starts ResourceManagerBean
		// [resmsg=null, materialUrl=null, materialCom=null, rescode=0. hashCode is not overridden
		// here and super.toString() is Object's, giving the class name, then @, then the hex hash,
		// so the tail differs per instance. Both lists print through their own toString, which
		// calls each element's toString.
		return "ResourceManagerBean [resmsg=" + resmsg + ", materialUrl="
				+ materialUrl + ", materialCom=" + materialCom + ", rescode="
				+ rescode + ", orgUrl=" + orgUrl + ", materialId="
				+ materialId + ", materialName=" + materialName
				+ ", materialOrgURL=" + materialOrgURL + ", uploadTime="
				+ uploadTime + ", reqId=" + reqId + ", hislist=" + hislist
				+ ", curlist=" + curlist + ", matName=" + matName
				+ ", getHislist()=" + getHislist() + ", getCurlist()="
				+ getCurlist() + ", getMatName()=" + getMatName()
				+ ", getMaterialId()=" + getMaterialId()
				+ ", getMaterialName()=" + getMaterialName()
				+ ", getMaterialOrgURL()=" + getMaterialOrgURL()
				+ ", getUploadTime()=" + getUploadTime() + ", getReqId()="
				+ getReqId() + ", getOrgUrl()=" + getOrgUrl()
				+ ", getResmsg()=" + getResmsg() + ", getMaterialUrl()="
				+ getMaterialUrl() + ", getMaterialCom()=" + getMaterialCom()
				+ ", getRescode()=" + getRescode() + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}
	
    

}
