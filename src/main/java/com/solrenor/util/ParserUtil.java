/*
 * Relays server replies to the UI by posting them, or a value taken from them, in Messages to one
 * static Handler shared by every parse method. Whoever set that handler last, through the Handler
 * constructor or setHandler, receives all messages, so a screen must register before its reply
 * arrives. The parse methods are static and work without an instance. Some check the JSON with
 * org.json and catch JSONException, some read it with fastjson, and others forward the raw string
 * under a fixed or caller-given what code. parseRegister also saves the returned userId to shared
 * preferences on success.
 */
package com.solrenor.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solrenor.bean.AgentCentenCenGoodsBean;
import com.solrenor.bean.ListTypeBean;
import com.solrenor.contances.Constance;
import com.solrenor.info.SettingInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParserUtil {

	public static String TAG = "ParseUtil";
	//通过handler与UI交互
	private static Handler handler;

	private static ParserUtil instance;

	private static SettingInfo settingInfo;
	//单例
	public static ParserUtil getInstance(){
		// Creates the instance lazily on first call and returns it afterwards; it does not touch
		// the handler.
		if(null==instance){
			instance= new ParserUtil();
		}
		return instance;
	}

	/**
	 * Writes the shared static field, so constructing any ParserUtil with a handler redirects the
	 * messages of all callers to that handler.
	 */
	public ParserUtil(Handler handler){
		this.handler=handler;
	}
	public ParserUtil(){
		
	}
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		ParserUtil.handler = handler;
	}
 //解析注册回来的数据
	public static void parseRegister(Activity activity,String str,String type,int whatFlag) {
		try {
			Log.v("解析服务器返回的数据",str);
			// The raw reply is posted with whatFlag before resmsg is compared, so the screen gets
			// it on both success and failure; a missing resmsg throws before posting, while a
			// missing userId throws after posting and nothing is saved.
			JSONObject jsonObj = new JSONObject(str);
			// 判断服务器返回数据的resmsg字段，是否为success
			String receiveMsg = jsonObj.getString("resmsg");
			Message msg = Message.obtain(handler);
			msg.what = whatFlag;
			msg.obj = str;
			handler.sendMessage(msg);
			Log.v("解析",""+receiveMsg);
			if (receiveMsg.equals(Constance.SERVER_RESMSG_SUCCESS)) {
				String userId = jsonObj.getString("userId");
				Log.e("userId**login==",userId);
				SharePrefrencesUtil.putStringValue(activity, Constance.STR_USERID,userId);
				Log.e("useir-SAVE",SharePrefrencesUtil.getStringValue(activity, Constance.STR_USERID));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//解析UserLogin--Login页面
	public static void parseLogin(String str){
		try {
			JSONObject jsonObj = new JSONObject(str);
			// 判断服务器返回数据的resmsg字段，是否为success
			String receiveMsg = jsonObj.getString("resmsg");
			// Posts only the resmsg string under code 4, not the whole reply.
			Message msg = Message.obtain(handler);
			msg.what=4;
			msg.obj=receiveMsg;
			handler.sendMessage(msg);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
	// 解析借款人查询个人信息
	public static void parseBorrowerPageInfo(String str){

		Log.v("服务器返回借款人主页数据", str);
		try {
			// Only checks that the string is JSON before sending the message with what 21.
			new JSONObject(str);
			Message msg = Message.obtain(handler);

			msg.what=21;
			msg.obj=str;
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	// 基本信息查询--借款人
	public static void parseBorrowerBasicInfo(String str) {
		Log.v("Login借款人信息管理", str);
		// Does no parsing at all; the raw reply goes out under BORROWERBASICINFO_UPDATEUI.
		Message msg = new Message();
		msg.obj=str;
		msg.what=Constance.BORROWERBASICINFO_UPDATEUI;
		handler.sendMessage(msg);
	}
	// 昵称修改--借款人
	public static void parseBorrowCententName(String str) {
		Log.v("Login  借款人修改昵称",str);
		// fastjson throws its unchecked JSONException on invalid JSON, which is not caught here; a
		// missing resmsg key posts a null obj.
		String receiveMsg=JSON.parseObject(str).getString("resmsg");
		Message msg = Message.obtain(handler);
		msg.what=0x0015;
		msg.obj=receiveMsg;
		handler.sendMessage(msg);
	}
	// 短信验证码校验
	public static void parseModifyCheckCodeResult(String str) {
		Message msg = Message.obtain(handler);
		msg.what=0x0021;
		msg.obj=str;  
		handler.sendMessage(msg);  
	}
	// 密码修改
	public static void parseModifyPwdResult(String str) {		
		Log.v("////////////解析修改密码的返回值",str);
		String receiveMsg=JSON.parseObject(str).getString("resmsg");
		Message msg = Message.obtain(handler);
		msg.what=Constance.MOIFY_PSWD;
		msg.obj=receiveMsg;
		handler.sendMessage(msg);
	}
	// 验证码
	public static void parseCode(String str,int what) {
		Message msg = new Message();
		msg.obj=str;
		msg.what=what;
		handler.sendMessage(msg);
	}
	// 解析代理人查询个人信息
	public static void parseAgentPageInfo(String str) {
		try {
			// A reply without resmsg makes getString throw, so no message is posted; otherwise the
			// whole string is sent, not resmsg.
			JSONObject jsonObj = new JSONObject(str);
			// 判断服务器返回数据的resmsg字段，是否为success
			String receiveMsg = jsonObj.getString("resmsg");
				Message msg = Message.obtain(handler);
				msg.what=Constance.GETAGENTPAGE_RESPONSE;
				msg.obj=str;
				handler.sendMessage(msg);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
   // 解析昵称修改--代理人，返回来是resmsg
	public static void parseAgentCententName(String str) {
		String receiveMsg=JSON.parseObject(str).getString("resmsg");
		Message msg = Message.obtain(handler);
		// Shares code 0x0033 with parseAgentCententCen, but sends the resmsg string, while that
		// method sends the full reply.
		msg.what=0x0033;
		msg.obj=receiveMsg;
		handler.sendMessage(msg);
	}
	// 关于我们
	public static void parseAbout(String str) {
		String receiveMsg=JSON.parseObject(str).getString("resmsg");
		Message msg = Message.obtain(handler);
		msg.what=Constance.ABOUT_MESSAGE;
		msg.obj=receiveMsg;
		handler.sendMessage(msg);
	}
	// 代理人信息管理
	public static void parseAgentCententCen(String str) {
		Message msg = Message.obtain(handler);
		msg.what=0x0033;
		msg.obj=str;
		handler.sendMessage(msg);		
	}	
	// 解析代理人商品信息查询
	public static void parseAgentCentenCenGoodsInfo(String str) {
		// Sends the parsed AgentCentenCenGoodsBean itself as obj, not the string.
		AgentCentenCenGoodsBean baseBean=JSON.parseObject(str,AgentCentenCenGoodsBean.class);
		Message msg = new Message();
		msg.obj=baseBean;
		msg.what=Constance.GETAGENTPAGE_CEN_GOODS;
		handler.sendMessage(msg);
	}
	
	// 基本信息修改
	public static void parseModifyMessageResult(String str) {
		Message msg = new Message();
		msg.what=Constance.MODIFY_MESSAGE;					
		msg.obj=JSON.parseObject(str).get("resmsg");
		handler.sendMessage(msg);
	}

	// 标签类别查询
	public static void parseSelectList(String str,int type) {
		com.alibaba.fastjson.JSONObject jsonObject=JSON.parseObject(str);
		String receiveMsg=jsonObject.getString("resmsg");
		// Only a "success" reply posts, carrying listType parsed into ListTypeBean objects under
		// the caller's code; any other resmsg posts nothing.
		if("success".equals(receiveMsg))
		{
			List<ListTypeBean> listBeans=JSONArray.parseArray(jsonObject.getString("listType"),ListTypeBean.class);
			Message msg = new Message();
			msg.what=type;
			msg.obj=listBeans;
			handler.sendMessage(msg);
		}
	}
	// 解析保存接单的产品类别
	public static void parseSaveMyProduct(String str) {
		com.alibaba.fastjson.JSONObject jsonObject=JSON.parseObject(str);
		Message msg = new Message();
		msg.what=Constance.SAVE_MYPRODUCT;
		msg.obj=jsonObject.getString("resmsg");
		handler.sendMessage(msg);
	}
	// 解析删除接单的产品类别
	public static void parseDeleteMyProduct(String str) {
		com.alibaba.fastjson.JSONObject jsonObject=JSON.parseObject(str);
		Message msg = new Message();
		msg.what=Constance.DELETE_MYPRODUCT;
		msg.obj=jsonObject.getString("resmsg");
		handler.sendMessage(msg);
	}
	// 解析代理人信息管理
	public static void parseAgentInfo(String str) {
		Message msg = new Message();
		msg.what=Constance.AGENTINFO;
		msg.obj=str;
		handler.sendMessage(msg);
	}
	//“版本更新”
	public static void parseCheckVersion(String result) {
		Message msg = new Message();
		msg.obj=result;
		// The literal "NET ERORR" marks a network failure and gets SETTING_NEW_ERORR; every other
		// result gets SETTING_NEW.
		if("NET ERORR".equals(result))
		{
			msg.what=Constance.SETTING_NEW_ERORR;
		}else{
			msg.what=Constance.SETTING_NEW;
		}
		handler.sendMessage(msg);
	}
	/** 将发单返回结果按idFlag发给handler */
	public static void parseSendbill(String result,int idFlag) {
		// Forwards the raw result unchanged under the caller's idFlag.
		Message msg = new Message();
		msg.obj=result;
		msg.what=idFlag;
		handler.sendMessage(msg);
	}
	/** 将返回结果按paraInt发给handler */
	public static void parseFriend( String result,int paraInt) {
		// Forwards the raw result unchanged under paraInt; OnePointFiveHttp routes its replies
		// through here.
		Message msg = new Message();
		msg.obj=result;
		msg.what=paraInt;
		handler.sendMessage(msg);
	}
}
