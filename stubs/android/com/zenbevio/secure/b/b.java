/*
 * Stand-in for the payment SDK's request builder, written for this project (the SDK is not served by
 * any registry). It signs and encrypts nothing: the base request is an empty JSON object, and the
 * wrapper only pairs the request with its transaction code.
 */
package com.zenbevio.secure.b;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

	public static JSONObject a(Context context, com.zenbevio.secure.e.e config) {
		return new JSONObject();
	}

	public static JSONObject a(JSONObject request, com.zenbevio.secure.e.e config, String trans) {
		JSONObject wrapped = new JSONObject();
		try {
			wrapped.put("trans", trans);
			wrapped.put("request", request);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return wrapped;
	}
}
