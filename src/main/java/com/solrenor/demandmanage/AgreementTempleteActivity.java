/*
 * Shows an agreement template as HTML in a WebView. init reads the agreement type from the
 * launching intent and sets the shared fields protocal, reqId and agentId. agreeTempleteParams
 * reads those fields to build the POST body, so it must run after init has set them.
 * doTempletePost sends the request once per onCreate and loads the returned HTML when the reply
 * arrives.
 */
package com.solrenor.demandmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.bean.AgreeTempleteBean;
import com.solrenor.contances.Constance;

/**
 * 协议模板
 * 
 */
public class AgreementTempleteActivity extends Activity {

	private WebView agreeTempWebView;
	private HttpUtils httpUtils;
	private TextView proTitleTv;
	private String urlAgreeTemplete;
	private String proType,reqId,agentId;
	private String protocal;     //协议类型
	private Intent aIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreementtemplete);
		init();
	}

	private void init() {
		httpUtils = new HttpUtils();
		urlAgreeTemplete = Constance.UrlHead + Constance.UrlAgreeTemplete;
		// 协议类型
		aIntent = getIntent();
		proType = aIntent.getStringExtra(Constance.STR_PROTOCAL);
		proTitleTv = (TextView) findViewById(R.id.pro_title);
		
		// Types 1 to 5 map to fixed protocol constants. Any other value, including null when the
		// extra is absent, becomes the protocol as it is. reqId is set only for types 1 and 2, and
		// agentId only for type 5, so the other types leave them null.
		if ("1".equals(proType)) {
			protocal = Constance.STR_PROTOCAL_1;
			reqId = "";
		} else if ("2".equals(proType)) {
			protocal = Constance.STR_PROTOCAL_2;
			reqId = aIntent.getStringExtra(Constance.STR_REQID);
		} else if ("3".equals(proType)) {
			protocal = Constance.STR_PROTOCAL_3;
		} else if ("4".equals(proType)) {
			protocal = Constance.STR_PROTOCAL_4;
		} else if ("5".equals(proType)) {  //投标协议显示    agentId：投标记录Id
			protocal = Constance.STR_PROTOCAL_5;
			agentId = getIntent().getStringExtra(Constance.STR_AGENTID);
			
			Log.e("agentID", "agentid="+protocal+agentId);
		} else {
			protocal = proType;
		}
		agreeTempWebView = (WebView) findViewById(R.id.templete_webview);
		// This gives text a charset when the page does not declare one.
		agreeTempWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		agreeTempleteParams(proType,protocal);
	}

	/**
	 * 协议模板参数设置	 
	 * @param aProtocalType
	 * @param aProtocal
	 */
	private void agreeTempleteParams(String aProtocalType,String aProtocal) {
		RequestParams params = new RequestParams();
		// Types 1 and 2 send the type plus reqId, which is empty for type 1 and taken from the
		// intent for type 2. Type 5 sends no reqId; its type field joins the constant and agentId,
		// so an agentId of "42" is appended as "42". Every other type sends only the protocol
		// value.
		if ("1".equals(aProtocalType)) {
			params.addBodyParameter(Constance.STR_TYPE, aProtocal);
			params.addBodyParameter(Constance.STR_REQID, reqId);
		} else if ("2".equals(aProtocalType)) {
			params.addBodyParameter(Constance.STR_TYPE, aProtocal);
			params.addBodyParameter(Constance.STR_REQID, reqId);
		} else if ("5".equals(aProtocalType)) {
			params.addBodyParameter(Constance.STR_TYPE,Constance.STR_PROTOCAL_5+agentId);
		}else{
			params.addBodyParameter(Constance.STR_TYPE, aProtocal);
		}
		doTempletePost(urlAgreeTemplete, params);
	}
	/**
	 * 协议模板Post请求 
	 * @param url
	 * @param params 
	 */
	private void doTempletePost(String url, RequestParams params) {
		// The reply comes back later through this callback. A failed request is ignored, so the
		// WebView stays blank.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// fastjson maps the whole body onto AgreeTempleteBean, and only its
						// context value is used.
						AgreeTempleteBean agrTmpBean = JSONObject.parseObject(
								info.result, AgreeTempleteBean.class);
						// A response body that parses to null leaves the page empty.
						if (agrTmpBean == null) {
							return;
						}
						// 协议实体类，数据解析
						// 协议内容数据
						String tmpContext = agrTmpBean.getContext();
						Log.e("tmpContext", "tmpContext="+tmpContext);
						// The HTML is loaded as UTF-8 text, not read as URL data.
						agreeTempWebView.loadDataWithBaseURL(null, tmpContext, "text/html", "UTF-8", null);
					}
				});
	}
	public void performOnClick(View v) {
		switch (v.getId()) {
		// Only the back view does anything: it closes the screen without reloading anything.
		case R.id.tempBack:
			finish();
			break;
		default:
			break;
		}
	}
}
