package com.solrenor.service;

import android.app.Activity;

import com.solrenor.util.HttpUtil;

/**
 * Login and loan request wrappers; some run on a new thread, the two bill methods run on the
 * caller's thread.
 */
public class LoginService {
	/**
	 * 用户注册
	 * @param activity
	 * @param nun
	 * @param pasd
	 * @param mRandToken
	 * @param deviceNum
	 * @param os
	 * @param userRegis_login
	 * @param what
	 * @param inviteCode
	 */
	public static void UserRegister(final Activity activity, final String nun, final String pasd, 
			final String mRandToken, final String deviceNum, final String os, final String userRegis_login, 
			final int what, final String inviteCode) {
		// The activity is held by the thread until the request ends, so it may outlive a finished
		// screen.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtil.sendLoginPost(activity, nun, pasd, mRandToken, deviceNum, os, userRegis_login, what, inviteCode);
			}
		}).start();
	}
	
	public static void getCode(final Activity activity, final String phoneNum, 
			final String type, final int what) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtil.getCodePost(activity, phoneNum, type, what);
			}
		}).start();
	}
	
	// 借款查询
	public static void borQuarySendBill(final String userId, final String reqId, final int what, final String type) {
		// Runs on the caller's thread, unlike UserRegister and getCode.
		HttpUtil.quarySendBill(userId, reqId, what, type);
	}
	
	/**
	 * 借款信息提交
	 * @param userId
	 * @param reqId
	 * @param borrowAmount
	 * @param orderNum
	 * @param monthIncome
	 * @param location
	 * @param work
	 * @param hasEstate
	 * @param hasCar
	 * @param isMarriage
	 * @param id5Flag
	 * @param realName
	 * @param idCardNo
	 * @param intentAmnt
	 * @param borrowPhone
	 * @param status
	 * @param relFalg
	 * @param what
	 * @param pageFlag
	 */
		public static void sendBill(String userId, String reqId,
			String borrowAmount, String orderNum, String monthIncome, String location,
			String work, String hasEstate, String hasCar,
			String isMarriage, String id5Flag, String realName, String idCardNo,
			String intentAmnt, String borrowPhone, String status, String relFalg, int what, final String pageFlag) {
		
		// Also runs on the caller's thread; every argument is passed in the same order, so the
		// order here must match sendBill4.
		HttpUtil.sendBill4(userId, reqId, borrowAmount, orderNum, monthIncome,
				location, work, hasEstate, hasCar, isMarriage,
				id5Flag, realName, idCardNo, intentAmnt, borrowPhone, status,
				relFalg, what, pageFlag);
	}
}
