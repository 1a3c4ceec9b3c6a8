/*
 * Wraps one page of WaitPayBean entries together with the reply's resmsg, success and rescode
 * fields and the counts totalNum and listSize, all kept as strings with plain accessors. It is
 * Serializable without a declared serialVersionUID, so the runtime derives one from the class
 * structure, and editing the fields changes it.
 */
package com.solrenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @功能简述:新票需求列表
 * @项目名称: solrenor
 */
public class DemandManagerListBean implements Serializable{
	
	private String resmsg;                                      //resmsg
	/**
	 * success is text stored next to rescode. The class does not tie the two together, so each is
	 * read and set on its own.
	 */
	private String success;                                     //success
	private String totalNum;                                    //totalNum
	private String rescode;                                     //rescode
	private String listSize;                                    //listSize
	private List<WaitPayBean> list;  							//list
	
	
	
	
	public String getResmsg() {
		return resmsg;
	}
	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public String getRescode() {
		return rescode;
	}
	public void setRescode(String rescode) {
		this.rescode = rescode;
	}
	public String getListSize() {
		return listSize;
	}
	public void setListSize(String listSize) {
		this.listSize = listSize;
	}
	public List<WaitPayBean> getList() {
		return list;
	}
	public void setList(List<WaitPayBean> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "DemandManagerListBean [resmsg=" + resmsg + ", success=" + success
				+ ", totalNum=" + totalNum + ", rescode=" + rescode + ", listSize="
				+ listSize +  ", imageUrl=" +""+ ", list=" + list + "]";
	}
	
	
	
	
	
}
