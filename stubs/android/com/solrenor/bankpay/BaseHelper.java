/*
 * Stand-in for the payment SDK's helper, written for this project (the SDK is not served by any
 * registry). Only the two calls the app makes: turn the payer's result text into JSON, and show a
 * message dialog.
 */
package com.solrenor.bankpay;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHelper {

	/** The text as JSON; text that is not JSON gives an empty object. */
	public static JSONObject string2JSON(String str) {
		try {
			return new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}

	public static void showDialog(Activity context, String title, String message, int icon) {
		new AlertDialog.Builder(context)
				.setIcon(icon)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", null)
				.show();
	}
}
