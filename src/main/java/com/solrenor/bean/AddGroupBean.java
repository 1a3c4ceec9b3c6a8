/*
 * Holds one entry of the kind stored in the typeItem and repayItem lists of AcceptDoitBean. It has
 * a result message and code, request and label ids, content, two landing-page strings, a flag, a
 * name, and the uppercase VALUE, NAME and ID fields. Apart from toString, every member is a bare
 * getter or setter around a String.
 */
package com.solrenor.bean;

public class AddGroupBean {
	
	private String resmsg;

	private String rescode;
	
	private String reqId;
	
	private String labelId;
	
	private String content;
	
	private String LANDING_PAGE_LINKADDR;
	
	private String LANDING_PAGE_URL;
	
	private String flag;
	
	private String insName;
	
	private String VALUE;
	
	private String NAME;
	
	private String ID;
	
	

	
	
	/**
	 * Lists resmsg, reqId, labelId, content, the two landing-page fields, VALUE and NAME, then
	 * appends ID's value right after NAME's. rescode, flag and insName are not printed.
	 */
	@Override
	public String toString() {
		return "AddGroupBean [resmsg=" + resmsg + ", reqId=" + reqId
				+ ", labelId=" + labelId + ", content=" + content
				+ ", LANDING_PAGE_LINKADDR=" + LANDING_PAGE_LINKADDR
				+ ", LANDING_PAGE_URL=" + LANDING_PAGE_URL + ", VALUE=" + VALUE
				+ ", NAME=" + NAME + ""
				+ ID + "]";
	}
	
	
	public String getVALUE() {
		return VALUE;
	}


	/**
	 * The parameter differs from the field only in case, so the bare assignment targets the field.
	 * Accessor names mirror the uppercase spelling and must be renamed together with the field.
	 */
	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}


	public String getNAME() {
		return NAME;
	}


	public void setNAME(String nAME) {
		NAME = nAME;
	}


	public String getID() {
		return ID;
	}


	public void setID(String iD) {
		ID = iD;
	}


	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getLabelId() {
		return labelId;
	}
	
	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}

	public String getResmsg() {
		return resmsg;
	}

	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}

	public String getReqId() {
		return reqId;
	}


	public void setReqId(String reqId) {
		this.reqId = reqId;
	}


	public String getLANDING_PAGE_LINKADDR() {
		return LANDING_PAGE_LINKADDR;
	}


	public void setLANDING_PAGE_LINKADDR(String lANDING_PAGE_LINKADDR) {
		LANDING_PAGE_LINKADDR = lANDING_PAGE_LINKADDR;
	}


	public String getLANDING_PAGE_URL() {
		return LANDING_PAGE_URL;
	}


	public void setLANDING_PAGE_URL(String lANDING_PAGE_URL) {
		LANDING_PAGE_URL = lANDING_PAGE_URL;
	}


	public String getFlag() {
		return flag;
	}


	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	public String getInsName() {
		return insName;
	}


	public void setInsName(String insName) {
		this.insName = insName;
	}


	public String getRescode() {
		return rescode;
	}


	public void setRescode(String rescode) {
		this.rescode = rescode;
	}
	
	

	
	
	

}
