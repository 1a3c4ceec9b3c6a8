/*
 * Stand-in for the payment SDK's transaction codes, written for this project (the SDK is not served
 * by any registry). Only the code PaySdkInitTask names; its value is this stand-in's own.
 */
package com.zenbevio.secure.g;

public class f {

	public static final String TRANS_PAYSDK_INIT = "paysdk_init";
}
