package com.solrenor.bean;

/**
 * One row of a demand manager list (the fields of SendServingListBean and ifEvaluate), of an
 * institution's requirement list (insId, insUrl, proName, name, comment, amount, the four pay
 * sums), or one uploaded picture (path, reSizepath).
 */
public class DoitItemBean extends SendServingListBean {

	private String ifEvaluate;
	private String insId;
	private String insUrl;
	private String proName;
	private String name;
	private String comment;
	private String amount;
	private String insneedPay;
	private String inshadPay;
	private String planeedPay;
	private String planhadPay;
	private String path;
	private String reSizepath;

	public String getIfEvaluate() {
		return ifEvaluate;
	}

	public void setIfEvaluate(String ifEvaluate) {
		this.ifEvaluate = ifEvaluate;
	}

	public String getInsId() {
		return insId;
	}

	public void setInsId(String insId) {
		this.insId = insId;
	}

	public String getInsUrl() {
		return insUrl;
	}

	public void setInsUrl(String insUrl) {
		this.insUrl = insUrl;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getInsneedPay() {
		return insneedPay;
	}

	public void setInsneedPay(String insneedPay) {
		this.insneedPay = insneedPay;
	}

	public String getInshadPay() {
		return inshadPay;
	}

	public void setInshadPay(String inshadPay) {
		this.inshadPay = inshadPay;
	}

	public String getPlaneedPay() {
		return planeedPay;
	}

	public void setPlaneedPay(String planeedPay) {
		this.planeedPay = planeedPay;
	}

	public String getPlanhadPay() {
		return planhadPay;
	}

	public void setPlanhadPay(String planhadPay) {
		this.planhadPay = planhadPay;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getReSizepath() {
		return reSizepath;
	}

	public void setReSizepath(String reSizepath) {
		this.reSizepath = reSizepath;
	}

}
