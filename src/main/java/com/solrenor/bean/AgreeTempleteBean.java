package com.solrenor.bean;

/**
 * Reply of an agreement template: its text.
 */
public class AgreeTempleteBean {

	private String context;

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

}
