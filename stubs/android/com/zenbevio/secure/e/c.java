/*
 * Stand-in for the payment SDK's init result, written for this project (the SDK is not served by any
 * registry). Only the fields PaySdkInitTask fills: a token, b bound cards, e first bound card, and
 * the account and trader fields h to y.
 */
package com.zenbevio.secure.e;

import java.util.List;

public class c {

	public String a;
	public List b;
	public a e;
	public String h;
	public String i;
	public String j;
	public String k;
	public String l;
	public String m;
	public String n;
	public String o;
	public String p;
	public String q;
	public String r;
	public String s;
	public String t;
	public String v;
	public String w;
	public String x;
	public String y;
}
