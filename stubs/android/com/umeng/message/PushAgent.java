/*
 * Stand-in for the Umeng push agent, written for this project (the real SDK is not served by any
 * registry). It connects to no push service and receives no messages. It keeps one registration id
 * per install: a random id made the first time enable() is called and stored in the stand-in's own
 * SharedPreferences file ("umeng_push_stand_in"). enable() reports that id to the register callback
 * on the main thread, as the SDK's registration would.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {

	private static final String PREFS = "umeng_push_stand_in";
	private static final String KEY_ID = "registrationId";
	private static final String KEY_ENABLED = "enabled";

	private final Context context;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The state lives in the preferences file, so each call may hand out a fresh agent. */
	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void onAppStart() {
		Log.d("PushAgent", "onAppStart");
	}

	/**
	 * Turns push on and registers the install: the id is made once and kept, then handed to the
	 * callback on the main thread.
	 */
	public void enable(final IUmengRegisterCallback callback) {
		SharedPreferences prefs = prefs();
		String id = prefs.getString(KEY_ID, "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString().replace("-", "");
		}
		prefs.edit().putString(KEY_ID, id).putBoolean(KEY_ENABLED, true).commit();
		final String registrationId = id;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onRegistered(registrationId);
				}
			});
		}
	}

	public boolean isEnabled() {
		return prefs().getBoolean(KEY_ENABLED, false);
	}

	public boolean isRegistered() {
		return getRegistrationId().length() != 0;
	}

	/** The install's id, or "" before the first enable(). */
	public String getRegistrationId() {
		return prefs().getString(KEY_ID, "");
	}
}
