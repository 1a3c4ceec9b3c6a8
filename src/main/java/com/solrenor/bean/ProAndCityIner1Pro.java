package com.solrenor.bean;

/**
 * The province of one ProAndCityBean entry.
 */
public class ProAndCityIner1Pro {

	private String proCode;
	private String proName;

	public String getProCode() {
		return proCode;
	}

	public void setProCode(String proCode) {
		this.proCode = proCode;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

}
