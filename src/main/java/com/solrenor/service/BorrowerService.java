/*
 * Runs borrower-side requests: loading the entry page, loading and saving profile details,
 * changing the nickname and downloading the avatar. Each method starts a new thread that hands its
 * arguments unchanged to HttpUtil and then returns at once with no value. getNetBitmap passes the
 * caller's Handler on to HttpUtil untouched.
 */
package com.solrenor.service;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.solrenor.util.HttpUtil;

public class BorrowerService {
	/**
	 * 入口界面请求
	 * @param userId
	 */
	public static void getBorrowerPageInfo(final String userId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtil.getBorrowerPageInfo(userId);
			}
		}).start();
		
	}
	/**
	 * 借款者-我的信息-基本信息（加载信息）
	 * @param userId
	 */
	public static void getBorrowerBasicInfo(final String userId) {
		new Thread() {
			public void run() {
				HttpUtil.getBorrowerBasicInfo(userId);
			};
		}.start();
	}
	/**
	 * 借款者-我的信息-提交借款者个人信息（保存个人信息）
	 * @param reqParams
	 */
	public static void setModifyMessage(final RequestParams reqParams) {
		// The thread holds a reference to reqParams and may read it after this method returns.
		// Callers should not change or reuse that object after this call.
		new Thread() {
			public void run() {
				HttpUtil.setModifyMessage(reqParams);
			};
		}.start();
	}
	/**
	 * 修改昵称
	 * @param userId
	 * @param nickName
	 */
	public static void getBorrowCentetNameInfo(final String userId, final String nickName) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtil.getBorrowCententNamePageInfo(userId, nickName);
			}
		}).start();
	}
	/**
	 * 借款人信息-个人中心 头像下载
	 * @param url
	 * @param path
	 * @param handler
	 */
	public static void getNetBitmap(final String url, final String path, final Handler handler) {
		// This class neither writes to path nor posts to handler itself. Both are passed straight
		// through.
		new Thread() {
			public void run() {
				HttpUtil.getNetBitmap(url, path, handler);
			};
		}.start();
	}
}
