package com.solrenor.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.solrenor.bean.FinancialChargePageBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.NetUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/**
 * 我的账户
 */
public class MyAccount extends Activity {

	@ViewInject(R.id.submoney)
	private TextView subMoneyTv;
	@ViewInject(R.id.rel2)
	private RelativeLayout detailRel;

	private String name;
	private String idCard;
	private String urlGochargePage;
	private HttpUtils httpUtils;
	private String userId;
	private String extractFeeAppStr;

	private String freshAccount = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_my_acount);
		ViewUtils.inject(this);
		init();
	}

	private void init() {

		userId = SharePrefrencesUtil.getStringValue(MyAccount.this, Constance.STR_USERID);
		urlGochargePage = Constance.UrlHead + Constance.UrlgoRechargePage;
		// Without a network httpUtils is never created, so a later reload through onResume uses a
		// null client.
		if (NetUtil.hasNetworkConnected(MyAccount.this)) {
			httpUtils = new HttpUtils();
			goChargepageParams();
		} else {
			ToastUtil.showToast(MyAccount.this, "请检查您的网络", Constance.SHOWTIME);
		}

	}

	private void goChargepageParams() {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		doChargePagePost(urlGochargePage, params);
	}

	private void doChargePagePost(String url, RequestParams params) {
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				FinancialChargePageBean financialChargeBean = JSONObject.parseObject(info.result,
						FinancialChargePageBean.class);
				// name, idCard and the fee stay null until this succeeds. Opening the cash screen
				// before then passes null extras.
				if (financialChargeBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
					subMoneyTv.setText(financialChargeBean.getBalance());
					name = financialChargeBean.getUserName();
					idCard = financialChargeBean.getIdentityNo();
					extractFeeAppStr = financialChargeBean.getExtractFeeApp();

				}
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page is reloaded only when the activity comes back from the stopped state. onRestart
		// sets the flag, so the first onResume after onCreate does not send a second request.
		if ("2".equals(freshAccount)) {
			goChargepageParams();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Once set, the flag stays "2", so every later resume refetches the balance.
		freshAccount = "2";
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.findpwsdBack:
			finish();
			break;
		case R.id.my_acount_cash:
			Intent cIntent = new Intent(MyAccount.this, FinancialCashActivity.class);
			cIntent.putExtra(Constance.STR_NAME, name);
			cIntent.putExtra(Constance.STR_IDCARD, idCard);
			cIntent.putExtra(Constance.STR_EXTRACTFEEAPP, extractFeeAppStr);
			startActivity(cIntent);
			break;
		case R.id.rel2:
			Intent detailIntent = new Intent(MyAccount.this, FinancailDetailActivity.class);
			startActivity(detailIntent);
			break;
		default:
			break;
		}
	}

}
