/*
 * Stand-in for the payment SDK's bound-card record, written for this project (the SDK is not served
 * by any registry). Only the fields PaySdkInitTask fills (card number, bank name, card type, bank
 * code, agreement number, bound phone, validity flag, recently-used flag).
 */
package com.zenbevio.secure.e;

public class a {

	public String a;
	public String b;
	public String c;
	public String d;
	public String f;
	public String g;
	public String l;
	public String m;
}
