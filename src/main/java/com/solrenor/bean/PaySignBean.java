package com.solrenor.bean;

/**
 * Reply of the recharge signature request: resmsg and the signature handed to the payer.
 */
public class PaySignBean extends MessageBean {

	private String signature;

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

}
