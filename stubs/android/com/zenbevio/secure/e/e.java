/*
 * Stand-in for the payment SDK's init config, written for this project (the SDK is not served by any
 * registry). The two fields PaySdkInitTask reads: a, extra request fields as JSON text; b, the value
 * handed to o.a for the bank version.
 */
package com.zenbevio.secure.e;

public class e {

	public String a;
	public String b;
}
