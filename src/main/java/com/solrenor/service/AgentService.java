/*
 * Starts agent-centre requests without making the caller wait. Every method except getSelectList
 * starts a new thread that passes its arguments unchanged to the matching HttpUtil method.
 * getSelectList calls HttpUtil on the caller's own thread instead. No method returns a value, so
 * any reply has to reach the caller some other way. The methods share no state and need no call
 * order.
 */
package com.solrenor.service;

import com.solrenor.util.HttpUtil;

public class AgentService {
	/**
	 * 代理中心--代理名称界面信息
	 * @param userId
	 * @param nickName
	 */
	public static void getAgentCentetNameInfo(final String userId, final String nickName) {
		// Each call starts its own new thread. Two calls made close together may therefore reach
		// HttpUtil in either order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtil.getAgentCententNamePageInfo(userId, nickName);
			}
		}).start();
		
	}
	/**
	 * 代理中心--申请干部界面信息
	 * @param userId
	 * @param orgName
	 * @param cityName
	 */
	public static void getAgentCentetCenInfo(final String userId,
			final String orgName, final String cityName) {
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtil.getAgentCententCenPageInfo(userId, orgName, cityName);
			}
		}).start();
	}
	/**
     * 
     * 代理中心--申请干部界面有效期、利率、手机号码、余额、商品信息、商品列表
     * @param userId
     * @param current
     * @param pageSize
     */
	public static void getAgentCentenCenGoodsInfo(
			final String userId, final String current, final String pageSize) {
		new Thread() {
			@Override
			public void run() {
				HttpUtil.getAgentCententCenGoodsInfo(userId, current, pageSize);
			};
		}.start();
	}
	
	/**
	 * Unlike the other methods here, this one starts no thread. HttpUtil.getSelectList runs on
	 * whatever thread called it.
	 */
	public static void getSelectList(String listType,String userId,int type) {
		HttpUtil.getSelectList(listType,userId, type);
	}
	
	/**
	 * 自己产品发布
	 * @param userId
	 * @param productId
	 * @param borrowAmount
	 * @param borrowPeriod
	 * @param monthCost
	 * @param operateFlag
	 */
	public static void saveMyProduct(final String userId, final String productId,
			final String borrowAmount, final String borrowPeriod, final String monthCost,
			final String operateFlag) {
		// All six values are passed on as strings without any checks, and operateFlag is forwarded
		// exactly as given.
		new Thread() {
			public void run() {
				HttpUtil.saveMyProduct(userId, productId, borrowAmount,
						borrowPeriod, monthCost, operateFlag);
				
			};
		}.start();
	}
	/**
	 * 我代理的产品删除
	 * @param userId
	 * @param productId
	 */
	public static void deleteMyProduct(final String userId, final String productId) {
		new Thread() {
			public void run() {
				HttpUtil.deleteMyProduct(userId, productId);
				
			};
		}.start();
	}
	/** 
	 * 代理资料基础信息
	 * @param userId
	 */
	public static void getAgentInfo(final String userId) {
		// Needs only the user id. The result is not returned to the caller.
		new Thread() {
			public void run() {
				HttpUtil.getAgentInfo(userId);
			};
		}.start();
	}
}
