/*
 * Stand-in for the payment SDK's result signature checker, written for this project (the SDK is not
 * served by any registry). This build holds no key, so no signature is ever accepted: checkSign()
 * answers 0 when the result has no sign field and 1 (check failed) otherwise, never the accepted
 * value 2 the app looks for.
 */
package com.solrenor.bankpay;

import org.json.JSONObject;

public class ResultChecker {

	private final String content;

	public ResultChecker(String content) {
		this.content = content;
	}

	public int checkSign() {
		JSONObject json = BaseHelper.string2JSON(content);
		if (json.optString("sign").length() == 0) {
			return 0;
		}
		return 1;
	}
}
