/*
 * Stand-in for the Umeng push register callback, written for this project (the real SDK is not
 * served by any registry). PushAgent.enable calls it with the install's registration id.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

	void onRegistered(String registrationId);
}
