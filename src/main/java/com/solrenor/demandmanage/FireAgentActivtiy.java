/*
 * Lets the user pick a reason from a three-entry spinner, or type one when the third entry is
 * chosen, and posts that reason with the request and user ids to the remove-entrust endpoint. The
 * ids come from the launching intent in init, which also wires the spinner listener. The listener
 * keeps the chosen index and reason text in mPosition and causeStr, and the confirm button reads
 * both before sureFireParams builds the body and doSureFirePost sends it. A success reply opens
 * FireSuccessActivity with the request id; any other reply shows the server message.
 */
package com.solrenor.demandmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.bean.MessageBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.ToastUtil;

public class FireAgentActivtiy extends Activity {
	private Spinner fireSpinner;
	private ArrayAdapter<String> fireAdapter;
	/**
	 * Order matters here: index 2 is the free-text choice that both the spinner listener and the
	 * confirm button test for.
	 */
	private String[] fireArrayStr = { "不想借款", "不满意经纪人", "其他" };
	private Intent intent;
	private EditText causeEt;

	private String causeStr, reqId, userId,borrowId,orderNum,monCost,deadLine,borAmount,borPeriod;
	private String urlSureFire;

	/**
	 * Index of the current spinner choice; 2 means typed text in causeEt replaces the spinner
	 * label as the reason.
	 */
	private int mPosition = 0;
	private HttpUtils httpUtils;
	public String TAG = "FireAgentActivity";
	private TextView saveTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_manager_fireagent);
		this.init();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		intent = getIntent();
		reqId = intent.getStringExtra(Constance.STR_REQID);
		userId = intent.getStringExtra(Constance.STR_USERID);

		borrowId = intent.getStringExtra(Constance.STR_BORROWID);
		fireSpinner = (Spinner) findViewById(R.id.Spinner01); // 下拉框

		causeEt = (EditText) findViewById(R.id.e_t);

		fireAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, fireArrayStr);

		fireAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		fireSpinner.setAdapter(fireAdapter);

		httpUtils = new HttpUtils();
		// Sets the HttpUtils response cache expiry for requests from this screen to 10000 ms.
		httpUtils.configCurrentHttpCacheExpiry(10000);
		urlSureFire = Constance.UrlHead + Constance.UrlRemoveEntrust;
		clickListener();
	}

	/**
	 * 下拉框选项事件监听
	 */
	private void clickListener() {
		fireSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						mPosition = position;
						// Android also reports the initial selection, so causeStr starts as the
						// first label; picking index 1 sets it to 不满意经纪人 and hides the text field.
						causeStr = parent.getItemAtPosition(position)
								.toString();
						if (position == 2) {
							causeEt.setFocusable(true);
							causeEt.setFocusableInTouchMode(true);
							// Cleared so an empty text field sends an empty reason rather than the
							// third entry's label; text already typed is taken instead.
							causeStr = "";
							causeEt.setVisibility(View.VISIBLE);
							if(causeEt.getText().toString().length() != 0){
								causeStr = causeEt.getText().toString();
							}
						} else {
							causeEt.setVisibility(View.GONE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	/**
	 * 拼装开除经纪人参数
	 */
	private void sureFireParams() {
		// The checks compare only against the empty string, each showing a toast naming the field;
		// otherwise the three body fields are posted.
		if ("".equals(reqId)) {
			ToastUtil.showToast(FireAgentActivtiy.this, "需求Id为空",
					1000);
		} else if("".equals(userId)){
			ToastUtil.showToast(FireAgentActivtiy.this, "userId为空",
					1000);
		}else {
			RequestParams parasm = new RequestParams();
			parasm.addBodyParameter(Constance.STR_REQID, reqId);
			parasm.addBodyParameter(Constance.STR_DETAILREASON, causeStr);
			parasm.addBodyParameter(Constance.STR_USERID, userId);

			doSureFirePost(urlSureFire, parasm);
		}
	}

	/**
	 * 开除经纪人接口
	 * 
	 * @param url
	 * @param params
	 */
	private void doSureFirePost(String url, RequestParams params) {

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(FireAgentActivtiy.this, "网络异常，开除失败", 1000);

					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						Log.v(TAG, response.result);

						MessageBean msgbean = JSONObject.parseObject(
								response.result, MessageBean.class);
						if (msgbean != null) {
							// On a success message the success screen opens with reqId; any other
							// message is shown for 500 ms, and a reply that parses to null shows
							// nothing.
							if (msgbean.getResmsg().equals(
									Constance.SERVER_RESMSG_SUCCESS)) {
								
								Intent sucIntent = new Intent(FireAgentActivtiy.this, FireSuccessActivity.class);
								sucIntent.putExtra(Constance.STR_REQID, reqId);
								startActivity(sucIntent);
							} else {
								ToastUtil.showToast(
										FireAgentActivtiy.this,
										msgbean.getResmsg(), 500);
							}
						}
					}
				});
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.callBack:
			finish();
			break;
		case R.id.cancelBtn: // 取消
			finish();
			break;
		case R.id.sureBtn: // 确认开除
			// The text is read again here because the listener only samples it when the selection
			// changes; with index 2 and an empty field, causeStr stays empty from the listener.
			if(mPosition == 2&& causeEt.getText().toString().length()!=0){
				causeStr = causeEt.getText().toString();
			}
			sureFireParams();
			break;
		default:
			break;
		}
	}

}
