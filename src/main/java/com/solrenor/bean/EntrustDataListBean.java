/*
 * Pairs a required material's id with its display name, reqMatId and reqMatName, as plain strings
 * with no checks.
 */
package com.solrenor.bean;

/**
 * fresh首页资质需求集合bean
 */
public class EntrustDataListBean {

	private String reqMatId;
	private String reqMatName;

	public String getReqMatId() {
		return reqMatId;
	}

	public void setReqMatId(String reqMatId) {
		this.reqMatId = reqMatId;
	}

	public String getReqMatName() {
		return reqMatName;
	}

	public void setReqMatName(String reqMatName) {
		this.reqMatName = reqMatName;
	}

}
