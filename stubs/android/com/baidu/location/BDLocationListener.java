/*
 * Stand-in for the Baidu location listener, written for this project (the Baidu location SDK is not
 * served by any registry). LocationClient calls it on the main thread with each result.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
