package com.solrenor;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * The log as on a device: a null message throws NullPointerException ("println needs a message").
 * Some screens count on it, catching it to take a default (BorrowerSendDemand's orgId).
 */
@Implements(Log.class)
public class DeviceLog extends ShadowLog {

	private static String message(String msg) {
		if (msg == null) {
			throw new NullPointerException("println needs a message");
		}
		return msg;
	}

	@Implementation
	protected static int v(String tag, String msg) {
		return ShadowLog.v(tag, message(msg));
	}

	@Implementation
	protected static int d(String tag, String msg) {
		return ShadowLog.d(tag, message(msg));
	}

	@Implementation
	protected static int i(String tag, String msg) {
		return ShadowLog.i(tag, message(msg));
	}

	@Implementation
	protected static int w(String tag, String msg) {
		return ShadowLog.w(tag, message(msg));
	}

	@Implementation
	protected static int e(String tag, String msg) {
		return ShadowLog.e(tag, message(msg));
	}
}
