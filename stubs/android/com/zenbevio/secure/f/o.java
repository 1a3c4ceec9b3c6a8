/*
 * Stand-in for the payment SDK's bank-list helper, written for this project (the SDK is not served
 * by any registry). This build keeps no bank list: the bank version is always empty (so
 * PaySdkInitTask leaves it out of the request) and a received bank list is not stored.
 */
package com.zenbevio.secure.f;

import android.content.Context;

import org.json.JSONObject;

public class o {

	public static String a(Context context, String key) {
		return "";
	}

	public static void a(Context context, String traderId, com.zenbevio.secure.e.c result, JSONObject bankList) {
	}
}
