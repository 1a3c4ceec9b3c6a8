/*
 * Serializable pair of strings, msgId and FileF, with plain accessors and a toString that shows
 * both.
 */
package com.solrenor.bean;

import java.io.Serializable;

public class UpLoadWhatBean implements Serializable{
	private String msgId;
	private String FileF;
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public String getFileF() {
		return FileF;
	}
	/**
	 * The parameter is fileF and the field is FileF, so the unqualified assignment stores into the
	 * field.
	 */
	public void setFileF(String fileF) {
		FileF = fileF;
	}
	@Override
	public String toString() {
		return "UpLoadWhatBean [msgId=" + msgId + ", FileF=" + FileF + "]";
	}
	
	
}
