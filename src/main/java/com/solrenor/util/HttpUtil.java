/*
 * Each static method wraps one server call or a family of calls. It builds a POST form, takes the
 * URL from Constance.UrlHead plus an endpoint constant, and sends it asynchronously through the
 * xUtils HttpUtils. The reply body goes to a ParserUtil method, often together with the caller's
 * `what` code so the parser can route its result. Two methods instead block the calling thread
 * using Apache HttpClient. Most methods share the static `http` client and recreate it if it is
 * null; captcha, login and account-change requests pass cookies through MyCookieStore.cookieStore
 * so one server session spans those requests. The material helpers turn AddMulPicListener's static
 * collections into JSON-like text that sendBill4 posts.
 */
package com.solrenor.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.solrenor.bean.SupplementDonamicBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.cookie.MyCookieStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
	/**
	 * Holds the JSESSIONID3 cookie value captured by getIdentifyCodePost after a 200 reply. It
	 * stays null until then and keeps its old value when a reply carries no such cookie.
	 */
	public static String session = null;
	/**
	 * Scratch map shared by materialInfoAll and materialInfo. Each inner entry replaces it with a
	 * fresh map, so after either method runs it holds the last pair built.
	 */
	static Map<String, String> urlMap;

	// 提交用户登录\注册信息
	public static void sendLoginPost(final Activity a, String phone, String password, String eapteha, String deviceNum, String os, String type, final int what, String inviteCode) {
		// 获取httpUtils连接器
		final HttpUtils httpUtils = new HttpUtils();
		// 配置cookiStore
		httpUtils.configCookieStore(MyCookieStore.cookieStore);
		// 构建请求参数
		RequestParams params = new RequestParams();
		// web连接地址
		String url = null;
		// Phone and password are sent for every type. Type "1" registers, "2" logs in and "3"
		// resets the password. A fresh HttpUtils is built for each call and given the shared
		// cookie store, so a session cookie captured by getCodePost goes with this request.
		params.addBodyParameter(Constance.STR_PHONE, phone);
		params.addBodyParameter(Constance.STR_PASSWORD, password);
		// The captcha goes only with register ("1") and reset ("3"), and only register adds the
		// invite code. A type other than "1", "2" or "3" leaves url null.
		if ("1".equals(type) || ("3").equals(type)) {
			params.addBodyParameter(Constance.STR_CAPTCHA, eapteha);
			if ("1".equals(type)) {
				url = Constance.UrlHead + Constance.UrlRegister1;
				params.addBodyParameter(Constance.STR_INVITECODEOTHERS, inviteCode);
			} else if ("3".equals(type)) {
				url = Constance.UrlHead + Constance.UrlFindpswd;
			}
		} else if (("2").equals(type)) {
			url = Constance.UrlHead + Constance.UrlLogin;
		}
		// Every type except "3" carries device details: the push token saved under "token", the
		// OS, the app version, the brand and model, and the display size. So login and register
		// send them and reset does not.
		if (!"3".equals(type)) {
			params.addBodyParameter(Constance.STR_DEVICENUM, SharePrefrencesUtil.getStringValue(a, "token"));
			params.addBodyParameter(Constance.STR_OS, Constance.ANDROID);
			params.addBodyParameter(Constance.STR_APPVERSION, (VersionUtil.getAppVersion(a)));
			params.addBodyParameter(Constance.STR_DEVICETYPE, DeviceUtil.getDeviceBrandAndType());
			params.addBodyParameter(Constance.STR_RESOLUTION, DisplayUtil.getDisplay(a));
		}
		// 开始发送请求
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			// This per-call HttpUtils is never reused, so its connection manager is shut down
			// here. On failure nothing is parsed, and the caller's `what` is never reported.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				httpUtils.getHttpClient().getConnectionManager().shutdown();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// type and what are passed on so parseRegister can tell register, login and reset
				// replies apart and answer with the caller's code. The shutdown runs only after
				// parsing is done.
				ParserUtil.parseRegister(a, arg0.result, type, what);
				httpUtils.getHttpClient().getConnectionManager().shutdown();
			}
		});
	}

	// 获取验证码
	static DefaultHttpClient dh;

	/**
	 * Requests a captcha through the shared `http`. Only type "1" or "2" sets the URL. The cookie
	 * store handed back on success is what later login and account calls reuse.
	 */
	public static void getCodePost(final Activity a, String phoneNum, String type, final int what) {
		RequestParams params = new RequestParams();
		// web连接地址
		String url = null;

		params.addBodyParameter(Constance.STR_PHONE, phoneNum);
		params.addBodyParameter(Constance.STR_TYPE, type);
		if ("1".equals(type) || ("2").equals(type)) {
			url = Constance.UrlHead + Constance.UrlCode;
		}
		// On the first call there is no shared store yet, so nothing is configured; the client's
		// own store is captured on success instead. Once configured, the store stays attached to
		// `http` for every later request that any method sends through it.
		if (MyCookieStore.cookieStore == null) {
			Log.v("cookie-null", "" + MyCookieStore.cookieStore);
		} else {
			http.configCookieStore(MyCookieStore.cookieStore);
			Log.v("cookie-config", "cookieStore configured");
		}
		// 开始发送请求
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// The cast relies on HttpUtils exposing a DefaultHttpClient. Saving its cookie
				// store into MyCookieStore links this captcha request with the later
				// sendLoginPost, which sends those cookies.
				dh = (DefaultHttpClient) http.getHttpClient();
				MyCookieStore.cookieStore = dh.getCookieStore();
				final CookieStore cs = dh.getCookieStore();
				List<Cookie> cookies = cs.getCookies();
				for (int i = 0; i < cookies.size(); i++) {
					if ("JSESSIONID3".equals(cookies.get(i).getName())) {
						cookies.get(i).getValue();
						break;
					}
				}
				// The raw body and `what` go to parseCode.
				ParserUtil.parseCode(arg0.result, what);
				Log.v("suc", arg0.result);
			}
		});
	}

	/**
	 * Both objects are created once and then kept, so every getIdentifyCodePost call reuses the
	 * same request and the same client with its cookie store.
	 */
	static HttpPost httpPostCode = null;
	static DefaultHttpClient httpClientCode = null;

	// 获取验证码
	public static void getIdentifyCodePost(Activity a, String phoneNum, String type, int what) {
		// Runs synchronously: execute blocks until the server replies. Android does not allow
		// network access on the main thread, so callers must run this on a worker thread.
		List<NameValuePair> nameValuePairsCode = new ArrayList<NameValuePair>();
		nameValuePairsCode.add(new BasicNameValuePair("phone", phoneNum));
		nameValuePairsCode.add(new BasicNameValuePair("type", type));

		if (httpPostCode == null) {
			httpPostCode = new HttpPost(Constance.UrlHead + Constance.UrlCode);
		}
		// 设置请求实体源
		try {
			// The HttpPost is reused, so setting the entity on each call replaces the previous
			// call's phone and type.
			httpPostCode.setEntity(new UrlEncodedFormEntity(nameValuePairsCode, "utf-8"));
			// A session saved in preferences under STR_SESSION is sent as the JSESSIONID3 cookie,
			// so the server ties this captcha to that session. A null or empty value sends no
			// Cookie header.
			String sessionCode = SharePrefrencesUtil.getStringValue(a, Constance.STR_SESSION);
			if (sessionCode != null && !"".equals(sessionCode)) {
				httpPostCode.setHeader("Cookie", "JSESSIONID3=" + sessionCode);
			}
			if (httpClientCode == null) {
				httpClientCode = new DefaultHttpClient();
			}
			HttpResponse responseCode = httpClientCode.execute(httpPostCode);
			// The body is read before the status check, so the entity is consumed whatever the
			// status. Only a 200 reply is parsed, and it goes to parseRegister rather than
			// parseCode.
			String str = EntityUtils.toString(responseCode.getEntity());
			if (responseCode.getStatusLine().getStatusCode() == 200) {
				ParserUtil.parseRegister(a, str, type, what);
				CookieStore mCookieStore = httpClientCode.getCookieStore();
				httpClientCode.setCookieStore(mCookieStore);
				// The first cookie named JSESSIONID3 is copied into the static `session`, and the
				// loop stops there.
				List<Cookie> cookies = mCookieStore.getCookies();// 获取cookie中所有参数
				for (int i = 0; i < cookies.size(); i++) {
					Log.v("cookies", cookies.get(i).getName());
					if ("JSESSIONID3".equals(cookies.get(i).getName())) {
						session = cookies.get(i).getValue();
						break;
					}
				}
			}
		} catch (ClientProtocolException e) {
			// Protocol and I/O errors are only printed. The parser is not called, so the caller
			// hears nothing back.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 提交忘记密码信息
	public static void findpswdPost(final Activity a, String phone, String password, String captcha, final int what) {
		// Posts phone, new password and captcha to the reset URL through the shared client, and
		// this method parses no reply. sendLoginPost with type "3" posts to the same URL and does
		// parse the reply.
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_PHONE, phone);
		params.addBodyParameter(Constance.STR_PASSWORD, password);
		params.addBodyParameter(Constance.STR_CAPTCHA, captcha);

		http.send(HttpMethod.POST, Constance.UrlHead + Constance.UrlFindpswd, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
			}
		});
	}

	/**
	 * The shared xUtils client used by most methods. It is created when the class loads, and
	 * methods build a new one if it has been set to null. Any cookie store configured on it stays
	 * in effect for later requests from every method.
	 */
	public static HttpUtils http = new HttpUtils();

	// 获取最新版本信息
	public static void checkVersion(String appVersion) {
		// HttpUtils
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// 设置请求参数
		RequestParams rp = new RequestParams();
		// The version check sends the current app version and the fixed OS string "Android".
		rp.addBodyParameter("appVersion", appVersion);
		rp.addBodyParameter("os", "Android");
		// 发送请求
		String urlUpdate = Constance.UrlHead + Constance.UrlNew;
		http.send(HttpMethod.POST, urlUpdate, rp, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On failure the fixed marker text is handed to the same parser that gets success
				// bodies, so parseCheckVersion has to recognise that exact string to tell a
				// network error from a server reply.
				ParserUtil.parseCheckVersion("NET ERORR");
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseCheckVersion(arg0.result);
			}
		});
	}

	/**
	 * 我要借款获取数据
	 * 
	 * @param userId
	 */
	public static void getBorrowerPageInfo(String userId) {
		// Also synchronous, so it must be called off the main thread. Each call builds its own
		// client, and the finally block shuts it down even after an I/O error.
		List<NameValuePair> nameValueBorrower = new ArrayList<NameValuePair>();
		nameValueBorrower.add(new BasicNameValuePair("userId", userId));
		HttpClient httpClientBorrower = new DefaultHttpClient();
		HttpPost httpPostBorrower = new HttpPost(Constance.UrlHead + Constance.UrlFindBorrowerPage);
		try {
			httpPostBorrower.setEntity(new UrlEncodedFormEntity(nameValueBorrower, "utf-8"));
			HttpResponse responseBorrower = httpClientBorrower.execute(httpPostBorrower);
			// Only a 200 reply with a non-empty UTF-8 body reaches the parser. Any other status is
			// dropped without notice.
			if (responseBorrower.getStatusLine().getStatusCode() == 200) {
				String parseStr = EntityUtils.toString(responseBorrower.getEntity(), "utf-8");
				if (parseStr != null && !parseStr.equals("")) {
					ParserUtil.parseBorrowerPageInfo(parseStr);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClientBorrower.getConnectionManager().shutdown();
		}

	}

	/**
	 * 借款人基本信息
	 * 
	 * @param userId
	 */
	public static void getBorrowerBasicInfo(String userId) {
		// HttpUtils
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// 设置请求参数
		RequestParams rp = new RequestParams();
		// The user id is sent under STR_USERID. The reply goes to parseBorrowerBasicInfo, and
		// failures are ignored.
		rp.addBodyParameter(Constance.STR_USERID, userId);
		// 发送请求
		String url = Constance.UrlHead + Constance.UrlFindBorrowerBasicInfo;

		http.send(HttpMethod.POST, url, rp, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				ParserUtil.parseBorrowerBasicInfo(info.result);
			}
		});
	}

	/**
	 * 我要代理姓名页面
	 */
	public static void getBorrowCententNamePageInfo(String userId, String nickName) {
		// HttpUtils
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// 设置请求参数
		RequestParams rp = new RequestParams();
		// Posts to the same URL and with the same fields as getAgentCententNamePageInfo. The two
		// methods differ only in which parser receives the reply.
		rp.addBodyParameter("nickName", nickName);
		rp.addBodyParameter("userId", userId);

		http.send(HttpMethod.POST, Constance.UrlHead + Constance.UrlAgenCententNamePage, rp, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseBorrowCententName(arg0.result);
			}
		});
	}

	/**
	 * 设置修改的信息
	 */
	public static void setModifyMessage(RequestParams params) {
		// The caller builds the whole form. The log line records the target URL before sending.
		if (http == null) {
			http = new HttpUtils();
		}
		Log.v("解析修改基本信息的返回结果", (Constance.UrlHead + Constance.UrlModifyMessage));
		http.send(HttpMethod.POST, (Constance.UrlHead + Constance.UrlModifyMessage), params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseModifyMessageResult(arg0.result);
			}
		});
	}

	/**
	 * 获取网络图片-路径-保存本地后返回本地路径
	 * 
	 * @param url
	 * @param path
	 * @param handler
	 */
	public static void getNetBitmap(String url, final String path, final Handler handler) {

		// The local path works as a cache. If the file already exists, the handler is sent
		// IMAGEDOWNLOAD with the path straight away; otherwise the image is downloaded to that
		// path first. A failed download sends no message at all.
		File file = new File(path);
		if (!file.exists()) {
			if (http != null) {
			} else {
				http = new HttpUtils();
			}
			// The two false flags ask xUtils not to resume a partial file and not to rename the
			// target from the response headers, so the file lands exactly at `path`.
			http.download(url, path, false, false, new RequestCallBack<File>() {
				@Override
				public void onFailure(HttpException arg0, String arg1) {
				}

				@Override
				public void onSuccess(ResponseInfo<File> arg0) {
					Message msg = new Message();
					msg.what = Constance.IMAGEDOWNLOAD;
					msg.obj = path;
					handler.sendMessage(msg);
				}
			});
		} else {
			Message msg = new Message();
			msg.what = Constance.IMAGEDOWNLOAD;
			msg.obj = path;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 网络文件下载
	 * 
	 * @param url
	 * @param path
	 * @param handler
	 */
	public static void downloadFile(String url, final String path, Handler handler) {
		// An existing file is deleted first, so the download always starts from an empty target.
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		http.download(url, path, false, false, new RequestCallBack<File>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<File> arg0) {
			}

			// Progress is only passed on to the base callback.
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}
		});
	}

	/**
	 * Sends the user id with fixed type "3" to UrlCode2. getMotifyPhnmber uses the same URL with
	 * type "4", and both replies go to parseModifyCheckCodeResult.
	 */
	public static void getModityCheckCode(String userId) {
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("userId", userId);
		rp.addBodyParameter("type", "3");
		http.send(HttpMethod.POST, (Constance.UrlHead + Constance.UrlCode2), rp, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseModifyCheckCodeResult(arg0.result);
			}
		});
	}

	/**
	 * The old and new passwords go in plain form fields along with phone and captcha. The reply
	 * goes to parseModifyPwdResult, which also handles the setMotifyPhnmber reply.
	 */
	public static void setModityPwd(String phone, String pwOld, String pwNew, String captcha) {
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("phone", phone);
		rp.addBodyParameter("pwOld", pwOld);
		rp.addBodyParameter("pwNew", pwNew);
		rp.addBodyParameter("captcha", captcha);
		http.send(HttpMethod.POST, (Constance.UrlHead + Constance.UrlModifyPwd), rp, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseModifyPwdResult(arg0.result);
			}
		});
	}

	public static void getMotifyPhnmber(String userId) {
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// Attaches the shared cookie store only if one exists. On success it saves the client's
		// store back to MyCookieStore, as getCodePost does, so that setMotifyPhnmber sends the
		// session tied to this captcha.
		if (MyCookieStore.cookieStore != null) {
			http.configCookieStore(MyCookieStore.cookieStore);
		}
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("userId", userId);
		rp.addBodyParameter("type", "4");
		http.send(HttpMethod.POST, (Constance.UrlHead + Constance.UrlCode2), rp, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				dh = (DefaultHttpClient) http.getHttpClient();
				MyCookieStore.cookieStore = dh.getCookieStore();
				final CookieStore cs = dh.getCookieStore();
				List<Cookie> cookies = cs.getCookies();
				for (int i = 0; i < cookies.size(); i++) {
					if ("JSESSIONID3".equals(cookies.get(i).getName())) {
						cookies.get(i).getValue();
						break;
					}
				}
				ParserUtil.parseModifyCheckCodeResult(arg0.result);

			}
		});
	}

	public static void setMotifyPhnmber(String userId, String password, String phone, String captchaOld, String captchaNew) {
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// The store is configured with no null check, so this step depends on getMotifyPhnmber or
		// getCodePost having run first. That way the captcha session goes with the change request.
		http.configCookieStore(MyCookieStore.cookieStore);
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("userId", userId);
		rp.addBodyParameter("password", password);
		rp.addBodyParameter("phone", phone);
		rp.addBodyParameter("captchaOld", captchaOld);
		rp.addBodyParameter("captchaNew", captchaNew);
		http.send(HttpMethod.POST, (Constance.UrlHead + Constance.UrlMotifyPhnmber), rp, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseModifyPwdResult(arg0.result);
			}
		});
	}

	/**
	 * type and message are sent exactly as given and also logged. The reply goes to parseAbout.
	 */
	public static void getAboutPageInfo(String userId, String type, String message) {
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("userId", userId);
		rp.addBodyParameter("type", type);
		Log.v("********", type);
		rp.addBodyParameter("message", message);
		Log.v("********", message);
		http.send(HttpMethod.POST, (Constance.UrlHead + Constance.UrlAboutPage), rp, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.v("联系我们", arg0.result);
				ParserUtil.parseAbout(arg0.result);
			}
		});

	}

	/** 我要代理姓名页面 **/
	public static void getAgentCententNamePageInfo(String userId, String nickName) {
		// HttpUtils
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// 设置请求参数
		RequestParams rp = new RequestParams();
		// Same URL and fields as getBorrowCententNamePageInfo, but the reply goes to
		// parseAgentCententName.
		rp.addBodyParameter("nickName", nickName);
		rp.addBodyParameter("userId", userId);

		http.send(HttpMethod.POST, Constance.UrlHead + Constance.UrlAgenCententNamePage, rp, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseAgentCententName(arg0.result);
			}
		});

	}

	/** 我要代理 **/
	public static void getAgentCententCenPageInfo(String userId, String orgName, String cityName) {
		// HttpUtils
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// 设置请求参数
		RequestParams rp = new RequestParams();
		// The organisation name and city name are sent with the user id.
		rp.addBodyParameter("orgName", orgName);
		rp.addBodyParameter("cityName", cityName);
		rp.addBodyParameter("userId", userId);
		http.send(HttpMethod.POST, Constance.UrlHead + Constance.UrlAgenCententCenPage, rp, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseAgentCententCen(arg0.result);
			}
		});

	}

	/** 我要代理商品信息 **/
	public static void getAgentCententCenGoodsInfo(String userId, String current, String pageSize) {
		// HttpUtils
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// 设置请求参数
		RequestParams rp = new RequestParams();
		// The paging values are sent as the caller's strings, with no range check.
		rp.addBodyParameter("userId", userId);
		rp.addBodyParameter("current", current);
		rp.addBodyParameter("pageSize", pageSize);

		String url = Constance.UrlHead + Constance.UrlAgenCententCenGoodsPage;
		http.send(HttpMethod.POST, url, rp, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseAgentCentenCenGoodsInfo(arg0.result);
			}
		});

	}

	/** 查询数据字典列表 **/

	public static void getSelectList(String listType, String userId, final int type) {
		// HttpUtils
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// 设置请求参数
		RequestParams params = new RequestParams();
		// The `type` argument is not sent. It is only passed to parseSelectList so the parser
		// knows which list the reply fills.
		params.addBodyParameter("listType", listType);
		params.addBodyParameter("userId", userId);

		String url = Constance.UrlHead + Constance.UrlListType;
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseSelectList(arg0.result, type);
			}
		});
	}

	/** 我要借款 意向产品添加 **/
	public static void saveMyProduct(String userId, String productId, String borrowAmount, String borrowPeriod, String monthCost, String operateFlag) {
		// HttpUtils
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// 设置请求参数
		RequestParams params = new RequestParams();
		// All six values are forwarded as strings. The reply goes to parseSaveMyProduct.
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("productId", productId);
		params.addBodyParameter("borrowAmount", borrowAmount);
		params.addBodyParameter("borrowPeriod", borrowPeriod);
		params.addBodyParameter("monthCost", monthCost);
		params.addBodyParameter("operateFlag", operateFlag);

		String url = Constance.UrlHead + Constance.UrlSaveMyProduct;
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseSaveMyProduct(arg0.result);
			}
		});

	}

	/** 我要借款 意向产品删除 **/
	public static void deleteMyProduct(String userId, String productId) {
		// HttpUtils
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// 设置请求参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("productId", productId);

		// The reply goes to parseDeleteMyProduct; a failed request is not reported.
		String url = Constance.UrlHead + Constance.UrlDeleteMyProduct;
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseDeleteMyProduct(arg0.result);
			}
		});
	}

	/** 代理人信息 **/
	public static void getAgentInfo(String userId) {
		// HttpUtils
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// 设置请求参数
		RequestParams params = new RequestParams();
		// Only the user id is sent, and the reply goes to parseAgentInfo.
		params.addBodyParameter("userId", userId);

		String url = Constance.UrlHead + Constance.UrlAgentPathAuthPage;
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseAgentInfo(arg0.result);
			}
		});
	}

	// 查询寄送账单:
	public static void quarySendBill(String userId, String reqId, final int what, String type) {
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		// Type "0" picks the first-query URL and sends no reqId. Type "1" picks the modify URL and
		// adds reqId. Any other type leaves url null. `what` is passed to parseSendbill, which
		// also handles the sendBill4 replies.
		String url = null;
		// 0：首次请求查询（无reqId需要传递，如有reqId也会忽略），1：当请求不为第一次（需要传递reqId）（用于修改）
		if ("0".equals(type)) {
			url = Constance.UrlHead + Constance.UrlQuerySendBill2;
		} else if ("1".equals(type)) {
			url = Constance.UrlHead + Constance.UrlMotifyBill3;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		if ("1".equals(type)) {
			params.addBodyParameter(Constance.STR_REQID, reqId);
		}
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseSendbill(arg0.result, what);
			}
		});
	}

	/**
	 * Builds one record and returns only the array's text, not the wrapping "list" object. For
	 * example, path "a" and suoPath "b" give a one-element array holding
	 * {"materialUrl":"b","orgUrl":"a"}; org.json does not fix the key order.
	 */
	public String InfoToJson(String path, final int ii, String suoPath) throws JSONException {
		// 最终大串
		JSONObject object = new JSONObject();
		// 大串的list数组
		JSONArray jsonarray = new JSONArray();
		// 每条记录对应的key(materialUrl、orgUrl)
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("materialUrl", suoPath);
		jsonObj.put("orgUrl", path);
		jsonarray.put(jsonObj);
		// 最后拼接至大串
		object.put("list", jsonarray);
		object.toString();
		return jsonarray.toString();
	}

	/**** 把收集到的材料转成string类型 ***/
	public static String materialInfoAll() {
		// Walks the material names in AddMulPicListener.mulMapNameText order and looks up each
		// name's uploaded image maps in backData. For each name it emits one object with matName,
		// isDefined and detailList. A name with no data still gets an object, with an empty
		// detailList.
		List<String> matName = AddMulPicListener.mulMapNameText;
		Log.e("matName", matName.size() + "");
		List<Map<String, String>> getDetailList = new ArrayList<Map<String, String>>();
		List<Object> outList = new ArrayList<Object>();
		JSONArray detailListArray = new JSONArray();
		JSONArray outArray = new JSONArray();
		Map<String, Object> matMap = new HashMap<String, Object>();
		// 定义多一组集合用作标志
		List<String> addMatNameList = AddMulPicListener.addMatNameList;
		for (int m = 0; m < matName.size(); m++) {
			List<Object> detailList = new ArrayList<Object>();
			try {
				getDetailList = AddMulPicListener.backData.get(matName.get(m));
				com.alibaba.fastjson.JSONObject matObj = new com.alibaba.fastjson.JSONObject();
				matMap = new HashMap<String, Object>();
				if (getDetailList != null) {
					// For each map, every entry is rewritten as matUrl = key and orgUrl = value in
					// a new urlMap, and the urlMap added after the loop is the last entry's. So a
					// one-entry map {t: o} becomes {matUrl: t, orgUrl: o}.
					for (int matSize = 0; matSize < getDetailList.size(); matSize++) {
						Set<Entry<String, String>> entrySet = getDetailList.get(matSize).entrySet();
						for (Entry<String, String> entry : entrySet) {
							urlMap = new HashMap<String, String>();
							urlMap.put("matUrl", entry.getKey());
							urlMap.put("orgUrl", entry.getValue());
						}
						detailList.add(urlMap);
					}
					Log.v("detailList长度", "" + detailList.size() + "**");
				}
				Log.e("matName", matName.get(m));
				matMap.put("matName", matName.get(m));
				// The four built-in material names are marked isDefined "0"; any other name, such
				// as one the user added, is marked "1".
				if (matName.get(m).equals("身份证") || matName.get(m).equals("工作证明") || matName.get(m).equals("收入证明") || matName.get(m).equals("信用报告")) {
					matMap.put("isDefined", "0");
				} else {
					matMap.put("isDefined", "1");
				}
				matMap.put("detailList", detailList);
				/** 获取地址集合 ***/
				matObj.putAll(matMap);
				outList.add(matObj);
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (IndexOutOfBoundsException e) {
				// list角标下标越界异常
				e.printStackTrace();
			}
		}
		Log.e("all-meterial", outList + "");
		// The result is the list's toString. Each fastjson object prints as JSON and ArrayList
		// wraps them in brackets joined by ", ", so the text reads as a JSON array, for example
		// [{...}, {...}].
		return "" + outList;
	}

	/** 把收集到的材料转成string类型 **/
	public static String materialInfo(String flag) {
		// Works like materialInfoAll for names that have uploaded data. For names without data,
		// `flag` decides whether an entry is emitted.
		Log.v("AddMulPicListener.backData", AddMulPicListener.backData.toString());
		List<String> matName = AddMulPicListener.mulMapNameText;
		Log.e("matName", matName.size() + "");
		List<Map<String, String>> getDetailList = new ArrayList<Map<String, String>>();
		List<Object> outList = new ArrayList<Object>();
		JSONArray detailListArray = new JSONArray();
		JSONArray outArray = new JSONArray();
		Map<String, Object> matMap = new HashMap<String, Object>();
		com.alibaba.fastjson.JSONObject matObj = null;
		// 从AddMulPicListener的集合
		List<String> userDefindList = AddMulPicListener.addMatNameList;
		for (int m = 0; m < matName.size(); m++) {
			List<Object> detailList = new ArrayList<Object>();
			try {
				getDetailList = AddMulPicListener.backData.get(matName.get(m));
				// matMap starts each pass as null. If no branch below builds one for this name,
				// putAll throws a NullPointerException, the catch swallows it, and the name is
				// left out of the output.
				matMap = null;
				if (getDetailList != null) {
					Log.e("detailList长度", "getDetailList=" + getDetailList.size() + "m=" + m);
					matObj = new com.alibaba.fastjson.JSONObject();
					matMap = new HashMap<String, Object>();
					Log.e("getDetailList长度", matName.get(m) + ":***" + getDetailList.size());
					for (int matSize = 0; matSize < getDetailList.size(); matSize++) {
						Set<Entry<String, String>> entrySet = getDetailList.get(matSize).entrySet();
						for (Entry<String, String> entry : entrySet) {
							urlMap = new HashMap<String, String>();
							urlMap.put("matUrl", entry.getKey());
							urlMap.put("orgUrl", entry.getValue());
						}
						detailList.add(urlMap);
					}
					matMap.put("matName", matName.get(m));
					if (matName.get(m).equals("身份证") || matName.get(m).equals("工作证明") || matName.get(m).equals("收入证明") || matName.get(m).equals("信用报告")) {
						matMap.put("isDefined", "0");
					} else {
						matMap.put("isDefined", "1");
					}
					matMap.put("detailList", detailList);
				} else {
					// With flag "0", every name without uploads still gets an entry, with
					// isDefined set from the built-in names and detailList set to the string "[]"
					// rather than a list. With any other flag, only names that also appear in
					// AddMulPicListener.addMatNameList get such an entry, always with isDefined
					// "1".
					if ("0".equals(flag)) {
						Log.e("mmmmm", matName + "**" + m);
						// 定义一个大的json对象
						matObj = new com.alibaba.fastjson.JSONObject();
						matMap = new HashMap<String, Object>();
						matMap.put("matName", matName.get(m));
						if (matName.get(m).equals("身份证") || matName.get(m).equals("工作证明") || matName.get(m).equals("收入证明") || matName.get(m).equals("信用报告")) {
							matMap.put("isDefined", "0");
						} else {
							matMap.put("isDefined", "1");
						}
						matMap.put("detailList", "[]");
					} else {
						Log.e("aaa", "111111111");
						if (userDefindList != null) {
							for (int j = 0; j < userDefindList.size(); j++) {
								if (matName.get(m).equals(userDefindList.get(j))) {
									matObj = new com.alibaba.fastjson.JSONObject();
									matMap = new HashMap<String, Object>();
									matMap.put("matName", matName.get(m));
									matMap.put("isDefined", "1");
									matMap.put("detailList", "[]");
								}
							}
						}
					}

				}

				/** 获取地址集合 ***/
				matObj.putAll(matMap);
				outList.add(matObj);
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (IndexOutOfBoundsException e) {
				// list角标下标越界异常
				e.printStackTrace();
			}
		}
		Log.v("上传资料1262", outList + "");
		// The returned text becomes the matList field posted by sendBill4.
		return "" + outList;
	}

	/**
	 * 发送账单
	 * 
	 * @param pageFlag
	 *            传给上传资料类判断的标志
	 */
	public static void sendBill4(String userId, String reqId, String borrowAmount, String orderNum, String monthIncome, String location, String work, String hasEstate, String hasCar, String isMarriage, String id5Flag, String realName, String idCardNo,String intentMnt, String borrowPhone,
			String status, String relFlag,final int what, String pageFlag) {
		// what 20496 picks UrlSendBill4 and adds reqId, id5Flag and relFlag. what 24593 picks
		// UrlSendFrdSendOrder30 and adds reqId, borrower phone and intent amount. Any other value
		// leaves url null. The fields added after this branch go with both requests.
		if (http != null) {
		} else {
			http = new HttpUtils();
		}
		String url = null;
		RequestParams params = new RequestParams();
		if (20496 == what) {
			url = Constance.UrlHead + Constance.UrlSendBill4;
			// 关联标志
			params.addBodyParameter(Constance.STR_REQID, reqId);
			params.addBodyParameter("id5Flag", id5Flag);
			params.addBodyParameter(Constance.STR_RELFLAG, relFlag);
		} else if (24593 == what) {
			// 借款人催单（c端）
			url = Constance.UrlHead + Constance.UrlSendFrdSendOrder30;
			params.addBodyParameter(Constance.STR_REQID, reqId);
			params.addBodyParameter(Constance.STR_BORROWPHONE, borrowPhone);
			params.addBodyParameter(Constance.STR_INTENTAMOUNT, intentMnt);
			Log.e("STR_INTENTAMOUNT=", intentMnt);
		}
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_BORROWAMOUNT, borrowAmount);
		params.addBodyParameter(Constance.STR_ORDERNUM, orderNum);
		params.addBodyParameter("monthIncome", monthIncome);
		params.addBodyParameter("location", location);
		params.addBodyParameter("work", work);
		params.addBodyParameter("hasEstate", hasEstate);
		params.addBodyParameter("hasCar", hasCar);
		params.addBodyParameter("isMarriage", isMarriage);
		params.addBodyParameter(Constance.STR_REALNAME, realName);
		params.addBodyParameter("idCardNo", idCardNo);
		// materialInfo runs right here, before the request is queued, so AddMulPicListener's
		// static collections must already hold the uploads that this bill should carry.
		params.addBodyParameter("matList", materialInfo(pageFlag));
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.e("1440", arg0.result);
				ParserUtil.parseSendbill(arg0.result, what);
			}
		});
	}

	/**
	 * 好友等相关请求，按what选择接口
	 * 
	 * @param userId
	 * @param type
	 * @param what
	 */
	public static void friendList(String userId, final String type, final int what) {
		// 获取utils对象
		if (http == null) {
			http = new HttpUtils();
		}
		String url = null;
		// Each `what` code picks one endpoint, and the meaning of `type` changes with it: group
		// id, friend ids, label text, impression id, order id, reqId or comment text. userId also
		// changes meaning: it carries proId for 0x110 and 0x160, the type field for 0x122 and
		// reqId for 0x130. An unmatched code leaves url null.
		RequestParams params = new RequestParams();
		// 好友列表
		if (0x31 == what) {
			url = Constance.UrlHead + Constance.UrlFriendList1;
			params.addBodyParameter(Constance.STR_USERID, userId);
		} else if (0x33 == what) {// 组列表
			url = Constance.UrlHead + Constance.UrlGrpList2;
			params.addBodyParameter(Constance.STR_USERID, userId);
		}
		// 删除分组
		else if (0x50 == what) {
			url = Constance.UrlHead + Constance.UrlDeleteFrdGrp7;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter("groupId", type);
		} else if (0x52 == what) { // 删除好友
			url = Constance.UrlHead + Constance.UrlDelFrd6;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter("friendList", type);// 好友id
		} else if (0x54 == what) { // 删除好友
			url = Constance.UrlHead + Constance.UrlDelFrd6;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter("friendList", type);// 好友id
			Log.e("type-=peer", type);
		} else if (0x61 == what) {// 发布标签
			url = Constance.UrlHead + Constance.UrlPubLable18;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter("labelContent", type);
		} else if (0x64 == what) {// 删除印象
			url = Constance.UrlHead + Constance.UrlDelImPression27;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter("imprId", type);
		} else if (0x67 == what) {// 删除标签
			url = Constance.UrlHead + Constance.UrlDelLable36;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter("labelId", type);
			Log.v("删除标签", userId + "===" + type);
		} else if (0x2032 == what) {// 更新订单状态
			url = Constance.UrlHead + Constance.UrlUpDateOrderStatus38;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter(Constance.STR_ORDERID, type);
		} else if (0x80 == what) {// 撤单
			url = Constance.UrlHead + Constance.UrlRecallBill;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter(Constance.STR_REQID, type);
		} else if (0x101 == what) {// 首页轮播广告信息
			url = Constance.UrlHead + Constance.Url16HomePage1;
			params.addBodyParameter(Constance.STR_USERID, userId);
		} else if (0x110 == what) {// 首页代理产品详情
			url = Constance.UrlHead + Constance.Url16AgencyProductDetail6;
			params.addBodyParameter("proId", userId);
		} else if (0x120 == what) {// 代理评论
			url = Constance.UrlHead + Constance.Url16UpdateComments12;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter("comments", type);
		} else if (0x121 == what) {// 查人脉中转接口(更改代理)
			url = Constance.UrlHead + Constance.Url16UpdateAgency14;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter(Constance.STR_AGENCY, type);
		} else if (0x122 == what) {// 查询中转协议
			url = Constance.UrlHead + Constance.Url16QuaryAgencyProtocal13;
			params.addBodyParameter(Constance.STR_TYPE, userId);
			params.addBodyParameter(Constance.STR_AGENTID, type);
		} else if (0x124 == what) {// 添加好友
			url = Constance.UrlHead + Constance.UrlAddFriend04;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter("friendUserId", type);
		}
		else if (0x130 == what) {// 获取用户信息分享
			// Under 0x130, type "0" picks the agency share URL, and any other value, null
			// included, picks the self-share URL.
			if ("0".equals(type)) {
				url = Constance.UrlHead + Constance.Url17AgencyShare1;
			} else {
				url = Constance.UrlHead + Constance.Url17SelfShare12;
			}
			params.addBodyParameter(Constance.STR_REQID, userId);
		} else if (0x160 == what) {// 初始化-待补录
			url = Constance.UrlHead + Constance.Url17SumpplentInfoInitdata5;
			params.addBodyParameter("proId", userId);
			params.addBodyParameter(Constance.STR_USERID, type);
			Log.e("proid","--" + userId);
		} else if (0x163 == what) {// 待补录-补充信息\确认补录
			url = Constance.UrlHead + Constance.Url17MotifySumpplementInfodata10;
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter(Constance.STR_REQID, type);
		} else if (0x164 == what) {// 查询申请红圈次数
			url = Constance.UrlHead + Constance.UrlShowRedRound14;
			params.addBodyParameter(Constance.STR_USERID, userId);
		}

		// 开始发送请求
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// Every branch's reply goes to parseFriend with `what`, so a new branch here needs
				// a matching case in the parser.
				ParserUtil.parseFriend(arg0.result, what);

			}
		});
	}

	/**** 不需要参数 ***/
	public static void zeroParams(final int what) {
		// 获取utils对象
		if (http == null) {
			http = new HttpUtils();
		}
		String url = null;
		RequestParams params = new RequestParams();
		// Only 0x100 sets a URL, and the request is sent with no form fields. The reply is not
		// parsed.
		if (0x100 == what) {
			url = Constance.UrlHead + Constance.Url16Advertisement4;
		}
		// 开始发送请求
		http.send(HttpMethod.POST, url, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
			}
		});
	}

	/**
	 * <pre>
	 * 新建分组参数type---prm2  groupName---prm3
	 * 修改分组名称参数groupId---prm2   groupNameNew---prm3;
	 * </pre>
	 */
	public static void addFriend(final String userId, final String prm2, final String prm3, final int what) {
		// 获取utils对象
		if (http == null) {
			http = new HttpUtils();
		}
		RequestParams params = new RequestParams();
		// The user id is sent for every code. prm2 and prm3 change meaning with `what`: for 0x32
		// they are the group type and name, and for 0x6010 they are the reqId and intent amount.
		params.addBodyParameter(Constance.STR_USERID, userId);
		String url = null;
		if (0x32 == what) {// 新建好友分组
			url = Constance.UrlHead + Constance.UrlAddFrdGrp5;
			params.addBodyParameter(Constance.STR_TYPE, prm2);
			params.addBodyParameter("groupName", prm3);
		} else if (0x51 == what) { // 修改分组名称
			url = Constance.UrlHead + Constance.UrlMotifyFrdGrpName8;
			params.addBodyParameter("groupId", prm2);
			params.addBodyParameter("groupNameNew", prm3);
			Log.e("修改组名", "gai zu ming");
		} else if (0x61 == what) { // 修改标签
			url = Constance.UrlHead + Constance.UrlMotifyLable24;
			params.addBodyParameter("labelId", prm2);
			params.addBodyParameter("labelContent", prm3);
		} else if (0x70 == what) {// 修改代理信息
			url = Constance.UrlHead + Constance.UrlMotifyAgency20;
			params.addBodyParameter("labelId", prm2);
			params.addBodyParameter(Constance.STR_AGENCY, prm3);
		} else if (0x63 == what) {// 添加印象
			url = Constance.UrlHead + Constance.UrlAddImpression26;
			params.addBodyParameter("friendId", prm2);
			params.addBodyParameter("content", prm3);
		} else if (0x68 == what) {// 标签点赞
			url = Constance.UrlHead + Constance.UrlPaiseLable25;
			params.addBodyParameter("labelId", prm2);
			params.addBodyParameter("actFlag", prm3);
		} else if (0x69 == what) {// 印象点赞
			url = Constance.UrlHead + Constance.UrlCaiZanImpression28;
			params.addBodyParameter("imprId", prm2);
			params.addBodyParameter("actFlag", prm3);
		} else if (0x53 == what) { // 设置好友分组
			url = Constance.UrlHead + Constance.UrlChangeToGrp9;
			params.addBodyParameter("friendList", prm2);// 好友id
			params.addBodyParameter("groupId", prm3);// 组id
		} else if (0x6010 == what) { // 催单
			url = Constance.UrlHead + Constance.UrlAgentSendBill;
			params.addBodyParameter(Constance.STR_REQID, prm2);
			params.addBodyParameter(Constance.STR_INTENTAMOUNT, prm3);
		} else if (0x123 == what) {
			url = Constance.UrlHead + Constance.UrlAddContacts15;
			params.addBodyParameter("addressId", prm2);// 通讯名单id
			params.addBodyParameter("opFlag", prm3);
		} else if (0x150 == what) {
			url = Constance.UrlHead + Constance.Url16AgencyProductList5;
			params.addBodyParameter(Constance.STR_CITYNAME, prm2);
			params.addBodyParameter(Constance.STR_AMOUNT, prm3);

			Log.e("adffafasd", "userId=" + userId + "," + "CITYNAME=" + prm2 + "," + "amount=" + prm3 + "");
		} else if (0x140 == what) {// 保险信息查询 OrderId
			url = Constance.UrlHead + Constance.Url17Req4InsDetailInfo9;
			params.addBodyParameter(Constance.STR_REQID, prm2);
			params.addBodyParameter(Constance.STR_ORDERID, prm3);
		}
		// 开始发送请求
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.parseFriend(arg0.result, what);

			}
		});
	}

	/**
	 * 个人中心信息
	 * 
	 * @param userId
	 * @param prm2
	 * @param prm3
	 * @param prm4
	 * @param what
	 */
	public static void fourparams(String userId, String prm2, String prm3, String prm4, final int what) {
		// 获取utils对象
		if (http == null) {
			http = new HttpUtils();
		}
		String url = null;
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		// Only 0x60 sets a URL and adds the three extra ids. Any other code sends just the user id
		// to a null URL.
		if (0x60 == what) {// 个人中心
			Log.e("个人中心传参", userId + "," + prm2 + "," + prm3 + "," + prm4);
			url = Constance.UrlHead + Constance.Url16AgentCenter2;
			params.addBodyParameter("angentUserId", prm2);
			params.addBodyParameter("friendId", prm3);
			params.addBodyParameter("addressListId", prm4);
		}
		// 开始发送请求
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.e("中心返回数据***", arg0.result);
				ParserUtil.parseFriend(arg0.result, what);

			}
		});
	}

	/**
	 * 发布产品
	 * 
	 * @param userId
	 * @param prm2
	 * @param prm3
	 * @param prm4
	 * @param prm5
	 * @param prm6
	 * @param what
	 */
	public static void fiveParams(String userId, String prm2, String prm3, String prm4, String prm5, String prm6, final int what) {
		// 获取utils对象
		if (http == null) {
			http = new HttpUtils();
		}
		String url = null;
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		// Only 0x62 sets a URL. prm2 to prm6 become title, amount, rate, comment and label id.
		if (0x62 == what) {// 发布产品
			url = Constance.UrlHead + Constance.UrlPubProduct17;
			params.addBodyParameter("title", prm2);
			params.addBodyParameter(Constance.STR_AMOUNT, prm3);
			params.addBodyParameter("rate", prm4);
			params.addBodyParameter("comment", prm5);
			params.addBodyParameter("labelId", prm6);
		}
		// 开始发送请求
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.v("fivPparams", arg0.result);
				ParserUtil.parseFriend(arg0.result, what);

			}
		});
	}

	/**
	 * 把收集到的补录材料转成string类型
	 * 
	 * @param sumpplementDnmicBeanlist
	 */
	public static String dnmicList(List<SupplementDonamicBean> sumpplementDnmicBeanlist) throws Exception {
		// Copies each bean's fields into a fastjson object, in list order, and returns the list's
		// toString, a JSON-array text. A null list throws at once.
		JSONArray listColmnArray = new JSONArray();
		List<Object> list = new ArrayList<Object>();
		Log.e("sumpplementDnmicBeanlist--size", "sumpplementDnmicBeanlist=" + sumpplementDnmicBeanlist.size());
		for (int i = 0; i < sumpplementDnmicBeanlist.size(); i++) {
			Map<String, String> dnmicListMap = new HashMap<String, String>();
			com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
			dnmicListMap.put("chineseName", sumpplementDnmicBeanlist.get(i).getChineseName());
			dnmicListMap.put("englishName", sumpplementDnmicBeanlist.get(i).getEnglishName());
			dnmicListMap.put("colmnValue", sumpplementDnmicBeanlist.get(i).getColmnValue());
			dnmicListMap.put("sortNum", sumpplementDnmicBeanlist.get(i).getSortNum());
			dnmicListMap.put("ifReq", sumpplementDnmicBeanlist.get(i).getIfReq());
			dnmicListMap.put("colmnType", sumpplementDnmicBeanlist.get(i).getColmnType());
			dnmicListMap.put("dataType", sumpplementDnmicBeanlist.get(i).getDataType());
			dnmicListMap.put("dataLength", sumpplementDnmicBeanlist.get(i).getDataLength());
			dnmicListMap.put("colmnDesc", sumpplementDnmicBeanlist.get(i).getColmnDesc());
			dnmicListMap.put("colmnUnit", sumpplementDnmicBeanlist.get(i).getColmnUnit());
			dnmicListMap.put("agreementEng", sumpplementDnmicBeanlist.get(i).getAgreementEng());
			dnmicListMap.put("agreementChn", sumpplementDnmicBeanlist.get(i).getAgreementChn());
			// Appending "" turns a null listColmn into the text "null", which JSONArray rejects
			// with JSONException. That exception propagates to the caller.
			JSONArray colmnArray = new JSONArray(sumpplementDnmicBeanlist.get(i).getListColmn() + "");
			// The parsed array is stored back as text, so listColmn appears in the output as a
			// quoted JSON string, not a nested array.
			dnmicListMap.put("listColmn", colmnArray + "");
			obj.putAll(dnmicListMap);
			list.add(obj);
		}
		Log.e("json", "list=" + list);
		return list + "";
	}

	/**
	 * 提交补录信息确认数据
	 * 
	 * @param list
	 */
	public static <T> void fiveContaisList(String prm1, String prm2, String prm3, String prm4, List<T> list, String prm6, String prm7, final int what) {
		// 获取utils对象
		if (http == null) {
			http = new HttpUtils();
		}
		String url = null;
		RequestParams params = new RequestParams();
		// 0x161 and 0x162 post to the same URL. The list is cast without a check to
		// SupplementDonamicBean elements. If building the list text throws, the method returns
		// before anything is sent.
		if ((0x161 == what) || (0x162 == what)) {// 接收代理发件箱确认数据
			url = Constance.UrlHead + Constance.Url17ConfirmSendToAgency7;
			params.addBodyParameter(Constance.STR_USERID, prm1);
			params.addBodyParameter("proId", prm2);
			params.addBodyParameter(Constance.STR_AMOUNT, prm3);
			params.addBodyParameter("cityId", prm4);
			try {
				params.addBodyParameter("list", dnmicList((List<SupplementDonamicBean>) list));
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			params.addBodyParameter(Constance.STR_FLAG, prm6);
			params.addBodyParameter(Constance.STR_REQID, prm7);
		}
		// 开始发送请求
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ParserUtil.getInstance();
				// The reply goes to parseFriend with `what`, the same parser the other dispatcher
				// methods use.
				ParserUtil.parseFriend(arg0.result, what);

			}
		});
	}

}
