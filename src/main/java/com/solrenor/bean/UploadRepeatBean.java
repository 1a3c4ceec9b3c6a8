package com.solrenor.bean;

/**
 * Reply of the head picture upload (path of the stored picture) and of deleting an order (resmsg).
 */
public class UploadRepeatBean extends MessageBean {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
