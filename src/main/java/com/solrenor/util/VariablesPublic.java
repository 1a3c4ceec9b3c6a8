/*
 * Holds process-wide static collections that screens share to pass data to each other. They live
 * only as long as the app process, and nothing in this class clears them. Every reader and writer
 * works on the same instances.
 */
package com.solrenor.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VariablesPublic {
	/**
	 * Each outer key maps to its own inner map of string fields.
	 */
	public static Map<String, Map<String, String>> temResMangerList = new HashMap<String, Map<String,String>>(); //保存资源管理的页面
	
	public static Map<String, String> broMatHisId = new HashMap<String, String>(); // 存放素材id
	
	public static Map<String, String> broSendDemand2PicMap = new HashMap<String, String>();//存放localPath和fileName
	
	/**
	 * Each list element is one map holding the three keys named in its comment.
	 */
	public static List<Map<String, String>> broSendDemandAllList = new ArrayList<Map<String,String>>();// 存放所有素材的localPath, fileName, matHisTypeId
	
	/**
	 * Each key maps to a list, and every element of that list is a string map.
	 */
	public static Map<String, List<Map<String, String>>> broSendDemandNamePic = new HashMap<String, List<Map<String, String>>>();// 资源管理中点击某个按钮保存，返回到发送需求页面布局的文件名称
	
	public static Map<String, List<Map<String, String>>> borMorePic = new HashMap<String, List<Map<String, String>>>();// 资源管理中点击 更多 保存，返回到发送需求页面布局的 图片地址和网址
	
	public static List<String> allMsgNameList = new ArrayList<String>(); // 经纪人端全部消息
	
	public static Map<String, String> agentMsgOrgUrl = new HashMap<String, String>(); //用于判断消息是什么消息类型，和消息类型的图片显示
	
	public static Map<String, List<String>> agentTemResPic = new HashMap<String, List<String>>(); // 全局中保存代金券和红包，用来存入本地数据库时使用
	
	public static Map<String, String> agentMsgmsgId = new HashMap<String, String>(); // 存放经纪人端要做的操作的ID
	
	public static Map<String, Map<String, String>> agentMsgmsgIdList = new HashMap<String, Map<String, String>>(); // brokermsgId 对应id
	
	public static List<Map<String, String>> agentMsgIdList = new ArrayList<Map<String, String>>(); // brokermsgId 对应id

}
