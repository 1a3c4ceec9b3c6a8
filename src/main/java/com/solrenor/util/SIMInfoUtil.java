/*
 * Gets the TelephonyManager once in the constructor and returns its line-1 number on each call.
 * That number may be null or empty when the SIM holds none.
 */
package com.solrenor.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 
 * 获取用户手机号码的工具类
 * 
 * 
 */
public class SIMInfoUtil {

	private TelephonyManager telephonyManager;

	public SIMInfoUtil(Context context) {
		// 系统服务管理器
		telephonyManager = (TelephonyManager) context.getSystemService(
				Context.TELEPHONY_SERVICE);

	}

	public String getPhoneNum() {
		String str = telephonyManager.getLine1Number();

		return str;
	}
}
