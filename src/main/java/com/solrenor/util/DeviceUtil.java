/*
 * Static helpers that read device identity: the telephony device ID, the Umeng push registration
 * id, a brand-plus-model string, and a JSON string with "mac" and "device_id". Each call asks the
 * system services again, and nothing is cached.
 */
package com.solrenor.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.message.UmengRegistrar;

import org.json.JSONObject;

public class DeviceUtil{
	
	public static String getDeviceID(Activity context){
		TelephonyManager telephoneMnger= (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephoneMnger.getDeviceId();
	}
	public static String getRegistrationId(Activity context){
		return UmengRegistrar.getRegistrationId(context);
	}
	public static String getDeviceBrandAndType(){
		Build bd= new Build();
		// Brand and model are joined with no separator between them.
		return Build.BRAND+Build.MODEL;
	}
	/**
	 * 获取手机参数信息
	 * @param context
	 * @return
	 */
	public static String getDeviceInfo(Context context) {
		try{
			JSONObject json = new JSONObject();
			
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			
			// device_id falls back from the telephony ID to the Wi-Fi MAC, and then to ANDROID_ID
			// when that is empty too.
			if(TextUtils.isEmpty(device_id)){
				device_id = mac;
			}
			
			if(TextUtils.isEmpty(device_id)){
				device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			
			return json.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

}
