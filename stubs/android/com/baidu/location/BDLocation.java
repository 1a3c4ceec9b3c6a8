/*
 * Stand-in for the Baidu location result, written for this project (the Baidu location SDK is not
 * served by any registry). It carries only what the app reads: the result type, the city, speed and
 * satellite count. LocationClient makes a network-type result with the city when one is configured,
 * else a result of a failure type with no city, which the app treats as no fix.
 */
package com.baidu.location;

public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeCacheLocation = 65;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final String city;

	BDLocation(int locType, String city) {
		this.locType = locType;
		this.city = city;
	}

	public int getLocType() {
		return locType;
	}

	public String getCity() {
		return city;
	}

	/** No device moves in this stand-in. */
	public float getSpeed() {
		return 0f;
	}

	/** No satellites are used by this stand-in. */
	public int getSatelliteNumber() {
		return 0;
	}
}
