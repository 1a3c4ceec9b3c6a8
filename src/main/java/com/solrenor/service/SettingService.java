/*
 * Sends settings-screen requests: feedback, the check code, a password change, the version check,
 * a phone-number change and file downloads. Each method starts a new thread that passes its
 * arguments unchanged to HttpUtil, then returns at once with no value. AboutActivity calls
 * getAboutInfo and listens for the reply on a Handler it registers with ParserUtil, so replies
 * come back that way rather than as return values.
 */
package com.solrenor.service;

import android.os.Handler;

import com.solrenor.util.HttpUtil;

public class SettingService {
	/**
	 * 入口
	 * @param userId
	 * @param advisoryType
	 * @param advisoryMsg
	 */
	public static void getAboutInfo(final String userId, final String advisoryType, final String advisoryMsg) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtil.getAboutPageInfo(userId, advisoryType, advisoryMsg);
			}
		}).start();
	}
	/**
	 * 获取手机tocken
	 * @param userId
	 */
	public static void getModifyCheckCode(final String userId) {
		new Thread() {
			public void run() {
				HttpUtil.getModityCheckCode(userId);
			};
		}.start();
	}
	/**
	 * 密码修改
	 * @param phone
	 * @param passwdOld
	 * @param passwd
	 * @param token
	 */
	public static void setModifyPwd(final String phone, 
			final String passwdOld, final String passwd, final String token) {
		// The phone number, the old and new passwords, and the token all go out together in one
		// HttpUtil call.
		new Thread() {
			public void run() {
				HttpUtil.setModityPwd(phone, passwdOld, passwd, token);
			};
		}.start();
	}
	/**
	 * 检查版本更新
	 */
	public static void checkVersion(final String appVersions) {
		new Thread() {
			public void run() {
				HttpUtil.checkVersion(appVersions);
			};
		}.start();
	}
	/** 
	 * 修改手机号码
	 * @param userId
	 */
	public static void getMotifyPhnmber(final String userId) {
		new Thread() {
			public void run() {
				HttpUtil.getMotifyPhnmber(userId);
			};
		}.start();
	}
	/**
	 * 换绑定但前手机(下一步)
	 * @param userId
	 * @param password
	 * @param phone
	 * @param captchaOld
	 * @param captchaNew
	 */
	public static void setMotifyPhnmber(final String userId,
			final String password, final String phone, final String captchaOld ,
			final String captchaNew) {
		// The password, the new phone number and both captchas are sent in a single call, so they
		// must all be collected before this runs.
		new Thread() {
			public void run() {
				HttpUtil.setMotifyPhnmber(userId, password, phone, captchaOld, captchaNew);
			};
		}.start();
		
	}
	/**
	 * handler goes to HttpUtil unchanged. This class posts nothing to it.
	 */
	public static void downloadFile(final String url , final String filePath, final Handler handler) {
		new Thread() {
			public void run() {
				HttpUtil.downloadFile(url, filePath, handler);
			};
		}.start();
	}
}
