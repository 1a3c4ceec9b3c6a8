/*
 * Stand-in for the payment SDK's base request task (a billing service), written for this project:
 * the SDK is not served by any registry, and only the members PaySdkInitTask uses are here. The
 * subclass builds its request in doInBackground; this stand-in sends it nowhere (no payment
 * service), so no reply ever reaches a(JSONObject).
 */
package com.zenbevio.secure.g;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

public abstract class e extends AsyncTask<Object, Object, Object> {

	protected Context d;
	private final String message;

	public e(Context context, String message) {
		this.d = context;
		this.message = message;
	}

	/** Takes the service's reply; never called by this stand-in. */
	public abstract void a(JSONObject json);

	@Override
	protected void onPostExecute(Object request) {
		Log.i("PaySdk", "no payment service in this build, request not sent (" + message + ")");
	}
}
