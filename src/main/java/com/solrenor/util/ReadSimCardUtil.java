/*
 * Returns the raw SIM state from TelephonyManager. Callers compare it with the TelephonyManager
 * SIM_STATE_* constants, such as SIM_STATE_READY.
 */
package com.solrenor.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 读取SIM卡的状态类
 * 
 * 
 */
public class ReadSimCardUtil {
	public static int readSmCard(Context context) {// 获取Sim卡的状态
		// 设备管理器
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = tm.getSimState();
		return simState;
	}
}
