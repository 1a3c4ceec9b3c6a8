/*
 * Stand-in for the payment SDK's payer (a billing service), written for this project: the SDK is
 * not served by any registry. It reaches no payment service and never pays. pay() answers UNPAID:
 * it posts to the given handler, with the given what, the SDK's JSON result text
 * {ret_code, ret_msg, result_pay} saying the payment was not made.
 */
package com.solrenor.bankpay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {

	public void pay(String signature, Handler handler, int what, Activity activity, boolean isTest) {
		Log.i("MobileSecurePayer", "pay: no payment service in this build, answering unpaid");
		JSONObject result = new JSONObject();
		try {
			result.put("ret_code", "1001");
			result.put("ret_msg", "支付未完成：本版本未接入支付服务");
			result.put("result_pay", "FAILURE");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		handler.obtainMessage(what, result.toString()).sendToTarget();
	}
}
