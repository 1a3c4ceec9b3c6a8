/*
 * Stand-in for the Umeng registrar, written for this project (the real SDK is not served by any
 * registry). It reads the registration id the PushAgent stand-in keeps for the install ("" before
 * push was first enabled).
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return PushAgent.getInstance(context).getRegistrationId();
	}
}
