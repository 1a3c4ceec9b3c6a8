package com.solrenor.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.solrenor.contances.Constance;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/**
 * 私信: a private message to one user (extra accepterId, shown by nickName). titleName, borrowAmount
 * and borrowPeriod name the loan it is about; they are empty when it is about none (friend lists).
 * The message lands in the receiver's MessageActivity list.
 */
public class SendMessageActivity extends Activity {

	@ViewInject(R.id.sendmsg_nickname_tv)
	private TextView nickNameTv;
	@ViewInject(R.id.sendmsg_demand_tv)
	private TextView demandTv;
	@ViewInject(R.id.sendmsg_content_et)
	private EditText contentEt;

	String sendMsgUrl = Constance.UrlHead + "/ILonTecMobile/messageAction/sendMsg";

	private String userId;
	private String titleName;
	private String borrowAmount;
	private String borrowPeriod;
	private String accepterId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_message);
		ViewUtils.inject(this);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		titleName = text(getIntent().getStringExtra("titleName"));
		borrowAmount = text(getIntent().getStringExtra(Constance.STR_BORROWAMOUNT));
		borrowPeriod = text(getIntent().getStringExtra(Constance.STR_BORROWPERIOD));
		accepterId = text(getIntent().getStringExtra("accepterId"));
		nickNameTv.setText("发给：" + text(getIntent().getStringExtra("nickName")));
		if ("".equals(titleName) && "".equals(borrowAmount)) {
			demandTv.setVisibility(View.GONE);
		} else {
			demandTv.setText(titleName + "  借款" + borrowAmount + "元  " + borrowPeriod);
		}
	}

	private static String text(String extra) {
		return extra == null ? "" : extra;
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.sendmsg_back:
			finish();
			break;
		case R.id.sendmsg_btn:
			String content = contentEt.getText().toString().trim();
			if ("".equals(content)) {
				ToastUtil.showToast(this, "请输入私信内容", Constance.SHOWTIME);
				break;
			}
			RequestParams params = new RequestParams();
			params.addBodyParameter(Constance.STR_USERID, userId);
			params.addBodyParameter("accepterId", accepterId);
			params.addBodyParameter("content", content);
			params.addBodyParameter("titleName", titleName);
			params.addBodyParameter(Constance.STR_BORROWAMOUNT, borrowAmount);
			params.addBodyParameter(Constance.STR_BORROWPERIOD, borrowPeriod);
			doSendPost(params);
			break;
		}
	}

	private void doSendPost(RequestParams params) {
		new HttpUtils().send(HttpRequest.HttpMethod.POST, sendMsgUrl, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.showToast(SendMessageActivity.this, "网络异常", Constance.SHOWTIME);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				String resmsg = JSONObject.parseObject(info.result).getString("resmsg");
				if (Constance.SERVER_RESMSG_SUCCESS.equals(resmsg)) {
					ToastUtil.showToast(SendMessageActivity.this, "发送成功", Constance.SHOWTIME);
					finish();
				} else {
					ToastUtil.showToast(SendMessageActivity.this, resmsg, Constance.SHOWTIME);
				}
			}
		});
	}
}
