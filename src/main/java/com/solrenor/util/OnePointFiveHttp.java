/*
 * Sends POST requests through xUtils HttpUtils and turns each asynchronous reply into an Android
 * Message for a screen's static Handler, picked by a caller-supplied string or int flag. Request
 * bodies are built from fixed fields or by copying every entry of a caller map. Most replies are
 * parsed with fastjson, and their resmsg is compared with the server success constant before
 * anything is dispatched. The avatar upload chains two requests, posting the second only after the
 * first returns a file path. Some methods pass the raw reply to ParserUtil.parseFriend, so
 * ParserUtil's handler must be set before the reply arrives.
 */
package com.solrenor.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.solrenor.BaseApplication;
import com.solrenor.agent.HuntForFriendActivity;
import com.solrenor.agent.PeepingMailActivity;
import com.solrenor.agent.PersonalCenterActivity;
import com.solrenor.agent.SendDemandToFriendActivity;
import com.solrenor.agent.SerchFreshManActivity;
import com.solrenor.bean.AccpteDetailsListBean;
import com.solrenor.bean.AcceptDoitBean;
import com.solrenor.contances.Constance;
import com.solrenor.fragment.AgentAcceptFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds only static methods and no fields; the request methods return before the reply arrives,
 * and results reach the UI only through their callbacks.
 */
public class OnePointFiveHttp
{
	// 更新列表数据
	public static void UpDateListDate( String Url, String userId, String uId,
			final String opFlag, final String whichActivity, final int position )
	{
		// The body always carries userId and opFlag; the id goes under newFriendId when the caller
		// is FreshManAdapter and under addressId otherwise.
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter(Constance.STR_USERID, userId);
		// whichActivity must be non-null, since equals is called on it here and again in the
		// callback.
		if(whichActivity.equals("FreshManAdapter"))
		{
			reqParams.addBodyParameter("newFriendId", uId);
		}
		else
		{
			reqParams.addBodyParameter("addressId", uId);
		}
		reqParams.addBodyParameter("opFlag", opFlag);
		HttpUtils hUtils = new HttpUtils();
		// The request is queued asynchronously; onFailure posts nothing, so the screen receives no
		// message when the request fails.
		hUtils.send(HttpMethod.POST, Url, reqParams,
				new RequestCallBack<String>()
				{
					@Override
					public void onFailure( HttpException arg0, String arg1 )
					{
					}

					@Override
					public void onSuccess( ResponseInfo<String> arg0 )
					{
						// The reply must parse into a bean with a non-null resmsg, because equals
						// is called on it directly.
						AcceptDoitBean adb = JSONObject.parseObject(
								arg0.result, AcceptDoitBean.class);
						if(adb.getResmsg().equals(
								Constance.SERVER_RESMSG_SUCCESS))
						{
							Message msg = new Message();
							// For FreshManAdapter both opFlag branches post the same code, 0x0100,
							// to the fresh-man search handler.
							if(whichActivity.equals("FreshManAdapter"))
							{
								if(opFlag.equals("1"))
								{
									msg.what = 0x0100;
									SerchFreshManActivity.freshSerchHandler
											.sendMessage(msg);
								}
								else
								{
									msg.what = 0x0100;
									SerchFreshManActivity.freshSerchHandler
											.sendMessage(msg);
								}
							}
							else
							{
								// On this path the message is sent only when whichActivity is "1".
								if(whichActivity.equals("1"))
								{
									msg.what = 0x0100;
									SerchFreshManActivity.freshSerchHandler
											.sendMessage(msg);
								}
							}
						}
						// This check is independent of the resmsg check above, so one reply can
						// post both 0x0100 and 1; rescode "99999" shows the server's resmsg as a
						// toast before posting 1.
						if(adb.getRescode().equals("99999"))
						{
							ToastUtil.showToast(
									BaseApplication.getApplicationContext1(),
									adb.getResmsg(), Constance.SHOWTIME);
							Message msg = new Message();
							msg.what = 1;
							SerchFreshManActivity.freshSerchHandler
									.sendMessage(msg);
						}
					}
				});
	}
	// 提交到服务器----需要使用Map传参数
	public static void HttpUtilsUpDate( Map<String, String> map,
			String url, final String whichActivity )
	{
		// Copies every map entry into a body parameter in the map's iteration order; an empty map
		// sends a POST with no body parameters.
		RequestParams reqParams = new RequestParams();
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, String> entry = iter.next();
			String keyName = entry.getKey();
			String value = entry.getValue();
			reqParams.addBodyParameter(keyName, value);
		}
		HttpUtils hUtils = new HttpUtils();
		hUtils.send(HttpMethod.POST, url, reqParams,
				new RequestCallBack<String>()
				{
					@Override
					public void onFailure( HttpException arg0, String arg1 )
					{
						ToastUtil.showToast(
								BaseApplication.getApplicationContext1(),
								"网络连接失败，请检查网络", Constance.SHOWTIME);
					}

					@Override
					public void onSuccess( ResponseInfo<String> arg0 )
					{
						AcceptDoitBean adb = JSONObject.parseObject(
								arg0.result, AcceptDoitBean.class);
						// Only a success resmsg is dispatched by whichActivity; any other resmsg
						// is shown to the user as a toast instead.
						if(adb.getResmsg().equals(
								Constance.SERVER_RESMSG_SUCCESS))
						{
							// The message is posted by just three branches; PeepingListViewAdapter
							// and unrecognised names post nothing, and AgentAcceptSquarePay only
							// shows a toast.
							Message msg = new Message();
							if(whichActivity.equals("HuntForFriendActivity"))
							{
								// 通知发单页面更改UI
								msg.what = 0x0100;
								// 发送Handler消息到发单Activity (none once it is destroyed)
								if(HuntForFriendActivity.ontouchHandlerUi != null)
								{
									HuntForFriendActivity.ontouchHandlerUi
											.sendMessage(msg);
								}
							}
							else if(whichActivity
									.equals("PeepingListViewAdapter"))
							{
							}
							else if(whichActivity
									.equals("SendDemandToFriendActivity"))
							{
								// This handler is used without a null check, so
								// SendDemandToFriendActivity must have set it before the reply
								// arrives, or sendMessage throws NullPointerException.
								msg.what = 0x0100;
								SendDemandToFriendActivity.beSureHandlerUi
										.sendMessage(msg);
							}
							else if(whichActivity
									.equals("ManagerAccepterAdapter"))
							{
								// 接单私单通知
								ToastUtil.showToast(
										BaseApplication
												.getApplicationContext1(),
										"您已接受需求，可在“服务中”查看！",
										1000);
								// Code 2 carries the raw reply string in obj, so the fragment
								// reads the response itself; the message is posted only while the
								// fragment's handler exists.
								msg.what = 2;
								msg.obj = arg0.result;
								if (AgentAcceptFragment.updateAcceptHandler != null) {
									AgentAcceptFragment.updateAcceptHandler
											.sendMessage(msg);
								}
							}
							else if(whichActivity
									.equals("AgentAcceptSquarePay"))
							{//代理抢单
								ToastUtil
										.showToast(
												BaseApplication
														.getApplicationContext1(),
												"您已接单完成，请进入服务中完成服务或联系发单人吧",
												1000);
							}
						}
						else
						{
							ToastUtil.showToast(
									BaseApplication.getApplicationContext1(),
									adb.getResmsg(), Constance.SHOWTIME);
						}
					}
				});
	}
	/** 更新通讯录条目，按opFlag通知页面刷新对应位置 */
	public static void UpDateListDatePeeping( String userId,
			final String addId, final String opFlag, final int position )
	{
		// The body is userId, addressId and opFlag, sent to the fixed URL UrlHead plus
		// UrlAddContacts15.
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter(Constance.STR_USERID, userId);
		reqParams.addBodyParameter("addressId", addId);
		reqParams.addBodyParameter("opFlag", opFlag);
		HttpUtils hUtils = new HttpUtils();
		hUtils.send(HttpMethod.POST, Constance.UrlHead
				+ Constance.UrlAddContacts15, reqParams,
				new RequestCallBack<String>()
				{
					@Override
					public void onFailure( HttpException arg0, String arg1 )
					{
					}

					@Override
					public void onSuccess( ResponseInfo<String> arg0 )
					{
						AcceptDoitBean adb = JSONObject.parseObject(
								arg0.result, AcceptDoitBean.class);
						if(adb.getResmsg().equals(
								Constance.SERVER_RESMSG_SUCCESS))
						{
							// Maps opFlag to a message code and passes position boxed as an
							// Integer in obj: "1" gives 0x0101, "2" gives 0x0102, and any other
							// value, e.g. "3", gives 0x0103.
							if(opFlag.equals("1"))
							{
								Message msg = new Message();
								msg.obj = position;
								msg.what = 0x0101;
								PeepingMailActivity.updateListUi
										.sendMessage(msg);
							}
							else if(opFlag.equals("2"))
							{
								Message msg = new Message();
								msg.obj = position;
								msg.what = 0x0102;
								PeepingMailActivity.updateListUi
										.sendMessage(msg);
							}
							else
							{
								Message msg = new Message();
								msg.obj = position;
								msg.what = 0x0103;
								PeepingMailActivity.updateListUi
										.sendMessage(msg);
							}
						}
					}
				});
	}
	// 将位图转化为字符串
	public static String Bitmap2StrByBase64( Bitmap bit )
	{
		// Compresses in memory at JPEG quality 40, then Base64-encodes with DEFAULT flags, which
		// break the output into lines; a null bitmap throws NullPointerException.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bit.compress(CompressFormat.JPEG, 40, bos);
		return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
	}
	// 上传头像图片，成功后再提交新的头像地址
	public static void UploadHeadPic( final String pathUrl,
			final String userId, final String oldUrl )
	{
		Bitmap uploadBitmap = U05BitmapUtil.getSmallBitmap(pathUrl);
		// 先获取图片转成byte传输到服务器
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter1("flag", "1");
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Recompresses at JPEG quality 80; the stream length passed below is available(), which
		// for a ByteArrayInputStream is the full byte count of the JPEG.
		uploadBitmap.compress(CompressFormat.JPEG, 80, baos);
		ByteArrayInputStream in = new ByteArrayInputStream(baos.toByteArray());
		reqParams.addBodyParameter("fileF0", in, in.available(),
				"image.jpg", "image/jpeg");
		HttpUtils hUtils = new HttpUtils();
		hUtils.send1(
				HttpMethod.POST,
				Constance.UrlHead + Constance.UrlMulFileUpload16,
				reqParams, new RequestCallBack<String>()
				{
					@Override
					public void onFailure( HttpException arg0, String arg1 )
					{
						ToastUtil.showToast(
								BaseApplication.getApplicationContext1(),
								"网络连接异常，请检查网络", Constance.SHOWTIME);
					}

					@Override
					public void onSuccess( ResponseInfo<String> arg0 )
					{
						AccpteDetailsListBean backPathBean = JSONObject
								.parseObject(arg0.result,
										AccpteDetailsListBean.class);
						// Only a resmsg of exactly "success" continues, and the reply must then
						// list at least one entry, since the first entry's path becomes the new
						// avatar URL.
						if(backPathBean.getResmsg().equals("success"))
						{// 成功上传
							String headPicPath = backPathBean.getList().get(0)
									.getPath();
							upDatePic(headPicPath, userId, oldUrl);
						}
					}

					// Second request of the chain: sends userId, the uploaded path and the old
					// URL, with a 10 * 1000 ms cache expiry; success shows a toast and posts
					// 0x1102 to PersonalCenterActivity, while failure posts nothing.
					private void upDatePic( String headPicPath,
							String userId, String oldUrl )
					{
						RequestParams params1 = new RequestParams();
						params1.addBodyParameter("userId", userId);
						params1.addBodyParameter("imageUrl", headPicPath);
						params1.addBodyParameter("oldImageUrl", oldUrl);
						HttpUtils http = new HttpUtils();
						http.configCurrentHttpCacheExpiry(10 * 1000);
						http.send(HttpMethod.POST,
								Constance.UrlHead + Constance.UrlUploadHead,
								params1, new RequestCallBack<String>()
								{
									@Override
									public void onSuccess(
											ResponseInfo<String> responseInfo )
									{
										ToastUtil
												.showToast(
														BaseApplication
																.getApplicationContext1(),
														"头像上传成功",
														Constance.SHOWTIME);
										Message msg = new Message();
										msg.what = 0x1102;
										PersonalCenterActivity.personCenterHandler
												.sendMessage(msg);
									}

									@Override
									public void onFailure(
											HttpException error, String msg )
									{
									}
								});
					}
				});
	}
	// 提交到服务器，按来源页面把返回结果分发给ParserUtil
	public static void HttpUtilsUpDateHandler( Map<String, String> map,
			String url, final String whichActivity )
	{
		// Same map-to-body copy as HttpUtilsUpDate; a failure only shows a toast.
		RequestParams reqParams = new RequestParams();
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, String> entry = iter.next();
			String keyName = entry.getKey();
			String value = entry.getValue();
			reqParams.addBodyParameter(keyName, value);
		}
		HttpUtils hUtils = new HttpUtils();
		hUtils.send(HttpMethod.POST, url, reqParams,
				new RequestCallBack<String>()
				{
					@Override
					public void onFailure( HttpException arg0, String arg1 )
					{
						ToastUtil.showToast(
								BaseApplication.getApplicationContext1(),
								"服务器连接异常", Constance.SHOWTIME);
					}
					@Override
					public void onSuccess( ResponseInfo<String> arg0 )
					{
						// The parsed bean is unused here; whichActivity chooses the code, e.g.
						// "addTagActivity" sends AGENTCENTER_MOTIFY_NICKNAME_WHAT, and unknown
						// names fall back to 0x0060.
						AcceptDoitBean bean = JSONObject.parseObject(arg0
								.result, AcceptDoitBean.class);
						// Every branch goes through parseFriend, so the code reaches whichever
						// handler ParserUtil holds at that moment, not a screen tied to
						// whichActivity.
						if(whichActivity.equals("AddProductTagActivity7"))
						{
							ParserUtil.parseFriend(arg0.result, 0x0062);
						}
						else if(whichActivity
								.equals("AddProductTagActivity10"))
						{
							ParserUtil.parseFriend(arg0.result, 0x0063);
						}
						else if(whichActivity.equals("addTagActivity"))
						{
							ParserUtil.parseFriend(arg0.result, Constance.AGENTCENTER_MOTIFY_NICKNAME_WHAT);
						}
						else if(whichActivity
								.equals("AgencySendOrderDetailActivity"))
						{
							ParserUtil.parseFriend(arg0.result, Constance.AGENTPRODUCTDETAIL_WHAT);
						}
						else
						{
							ParserUtil.parseFriend(arg0.result, 0x0060);
						}
					}
				});
	}
	//将借款人信息等封装到Map 用与intent传递
	public static SerializableMap intentMap( String userId, 
			String ProId, String borrowMoneyStr, String monthMoneyStr,
			String aCityStr, String aWorkerStr, String aEstasteStr,
			String aCarStr, String aMarryStr, String id5FlagStr,
			String aceptNameStr, String aceptIdNumStr, String relFlag, 
			String uId, String materialId, String borrowerPhoneStr,String intentAmount)
	{
		// Required fields are always put; an empty intentAmount or relFlag leaves its key out, and
		// a null one throws NullPointerException.
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("userId", userId);
		data.put("reqId", ProId);
		data.put("borrowAmount", borrowMoneyStr);
		data.put("monthIncome", monthMoneyStr);
		data.put("location", aCityStr);   
		data.put("work", aWorkerStr);
		data.put("hasEstate", aEstasteStr);
		data.put("hasCar", aCarStr);
		data.put("isMarriage", aMarryStr);
		data.put("id5Flag", id5FlagStr);
		data.put("realName", aceptNameStr);
		data.put("idCardNo", aceptIdNumStr);
		if(!intentAmount.equals("")){//可选参数
			data.put("intentAmount", intentAmount);
		}
		if(!relFlag.equals("")) {//可选参数
			data.put("relFlag", relFlag);
		}
		data.put("orgId", uId);
		// matList holds whatever HttpUtil.materialInfo returns for materialId, which is why the
		// map's values are typed Object.
		data.put("matList", HttpUtil.materialInfo(materialId));
		if(!borrowerPhoneStr.equals("0xBorrower")){//"0xBorrower"表示不传手机号
			data.put("phoneNo", borrowerPhoneStr);
		}
		SerializableMap tmpmap = new SerializableMap();
		tmpmap.setMap(data);//将map数据添加到封装的myMap中
		return tmpmap;
	}
	// 提交到服务器，按flag把返回结果分发给ParserUtil
	public static void HttpUtils17UpDate( Map<String, String> map,
			String url, final int flag )
	{
		RequestParams reqParams = new RequestParams();
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, String> entry = iter.next();
			String keyName = entry.getKey();
			String value = entry.getValue();
			reqParams.addBodyParameter(keyName, value);
		}
		HttpUtils hUtils = new HttpUtils();
		hUtils.send(HttpMethod.POST, url, reqParams,
				new RequestCallBack<String>()
				{
					@Override
					public void onFailure( HttpException arg0, String arg1 )
					{
						ToastUtil.showToast(
								BaseApplication.getApplicationContext1(),
								"服务器连接异常", Constance.SHOWTIME);
					}

					@Override
					public void onSuccess( ResponseInfo<String> arg0 )
					{
						// Logs the whole reply at error level. Only flags 0x0060 and 0x80 are
						// forwarded; any other value, e.g. 0x0061, posts nothing.
						Log.e("util 331", "utils:" + arg0.result);
						if(flag == 0x0060)
						{
							ParserUtil.parseFriend(arg0.result, 0x0060);
						}
						else if(flag == 0x80)
						{
							ParserUtil.parseFriend(arg0.result, 0x80);
						}
					}
				});
	}
}
