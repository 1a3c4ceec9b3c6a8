/*
 * Collects an e-mail address and posts it to the send-e-mail endpoint, together with the dataId
 * and flag extras from the launching intent. The send button is disabled while a request is
 * pending. It is enabled again on empty input, on failure or on any response, and the outcome is
 * reported by toast.
 */
package com.solrenor.uploadmessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.ResourceManagerBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/**
 * 发送至邮箱
 */
public class SendToMailBox extends Activity {
	@ViewInject(R.id.textView_sendtomain_edittext)
	private TextView tv;

	@ViewInject(R.id.button1_sendtomail)
	private Button sendtomail;

	Context context = this;

	/**
	 * dataId and flag both come from intent extras and are sent unchanged; either is null if the
	 * caller did not supply it.
	 */
	String dataId;

	String flag;

	private String url = Constance.UrlHead + Constance.UrlSendEmail20;

	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = SharePrefrencesUtil.getStringValue(this,
				Constance.STR_USERID);
		setContentView(R.layout.activity_sendtomail);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		dataId = intent.getStringExtra("dataId");
		flag = intent.getStringExtra("flag");
		onclick();
	}

	/**
	 * 调取发送至邮箱接口
	 * 
	 * dataId flag email
	 */
	private void onclick() {
		// Click handling, validation and the request all live in this anonymous listener, so its
		// helper methods reach the button and the text view directly.
		sendtomail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button is disabled before the request is built. On the empty-email path,
				// pottingDate re-enables the button.
				sendtomail.setText("\u53d1\u9001\u4e2d...");
				sendtomail.setEnabled(false);
				pottingDate();
			}

			private void pottingDate() {
				RequestParams rParams = new RequestParams();
				rParams.addBodyParameter("dataId", dataId);
				rParams.addBodyParameter("flag", flag);
				// Only an empty string is rejected. Whitespace or a malformed address is sent as
				// typed and left for the server to judge.
				if (tv.getText().toString().length() != 0) {
					rParams.addBodyParameter("email", tv.getText().toString());
					System.out.println(tv.getText().toString()
							+ "---------email");
					doPostDate(url, rParams);
				} else {
					ToastUtil.showToast(context, "\u8bf7\u8f93\u5165\u90ae\u7bb1",
							2000);
					sendtomail.setText("\u53d1  \u9001");
					sendtomail.setEnabled(true);
				}
			}

			private void doPostDate(String url,
					RequestParams rParams) {
				HttpUtils httpUtils = new HttpUtils();
				// Posts asynchronously. On failure the button is restored and no message is shown.
				httpUtils.send(HttpRequest.HttpMethod.POST, url, rParams,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException arg0, String arg1) {
								sendtomail.setText("\u53d1  \u9001");
								sendtomail.setEnabled(true);
							}

							@Override
							public void onLoading(long total, long current,
									boolean isUploading) {
								super.onLoading(total, current, isUploading);
						
							}

							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								ResourceManagerBean rmBean = JSONObject
										.parseObject(arg0.result,
												ResourceManagerBean.class);
								// The button is restored before the result is checked, so it is
								// usable again whatever the server answered.
								sendtomail.setText("\u53d1  \u9001");
								sendtomail.setEnabled(true);
								// A null parse result shows no toast. A resmsg other than the
								// literal "success" shows the second toast.
								if (rmBean != null) {
									if (rmBean.getResmsg().equals("success")) {
										ToastUtil
												.showToast(
														context,
														"\u53d1\u9001\u6210\u529f",
														2000);
									} else {
										ToastUtil.showToast(context,
												"\u8bf7\u786e\u8ba4\u60a8\u7684\u90ae\u7bb1\u5730\u5740\u65e0\u8bef",
												3000);
									}
								}
							}

						});
			}
		});
	}
}
