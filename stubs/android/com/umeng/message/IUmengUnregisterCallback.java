/*
 * Stand-in for the Umeng push unregister callback, written for this project (the real SDK is not
 * served by any registry). Only the type is used by the app; the push stand-in never unregisters.
 */
package com.umeng.message;

public interface IUmengUnregisterCallback {

	void onUnregistered(String registrationId);
}
