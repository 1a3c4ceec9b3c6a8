/*
 * Loads the list of due-diligence material items for one request, shows them in a grid, and lets
 * the user add a new named item. init reads the request and agent ids from the intent and the user
 * id from shared preferences. getData then posts the user and request ids and hands the returned
 * list to a new EntrustGvAdapter, which also receives the entrust button, the ids and the check
 * box. Adding an item goes through AddMulPicListener. The screen learns the add is done through a
 * Handler published in a static field; its message 1 restores the form and calls getData again.
 */
package com.solrenor.demandmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrenor.R;
import com.solrenor.adapter.EntrustGvAdapter;
import com.solrenor.bean.MessageBean;
import com.solrenor.bean.MessageListBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.AddMulPicListener;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.MyGridView;

import java.util.List;

/**
 * 
 * 我的需求 待委托详情-委托尽调资料详情
 * 
 */
public class UploadEntrustActivity extends Activity {
	private Context context = this;
	private EntrustGvAdapter gvAdapter;
	private MyGridView entrustGv;
	private Button entrustBtn;
	private CheckBox entrCheckBox;
	private String urlData, urlEntrust, reqId, agentId, userId, urlAgreeTemplete;
	private HttpUtils httpUtils;
	private RelativeLayout addMsgInfo;
	private LinearLayout inputMsg;
	private EditText inputEt;
	private Button upDateBtn;
	/**
	 * Static so code outside this activity can post to the live screen; onCreate sets it and
	 * onDestroy clears it.
	 */
	public static UploadEntrustUiHandler uploadActivityUi;
	private UploadEntrustUiHandler uiHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_entrust);
		uiHandler = new UploadEntrustUiHandler();
		uploadActivityUi = uiHandler;
		this.init();
	}

	@Override
	protected void onDestroy() {
		// Drops queued messages so a late message 1 does not touch views or call getData after
		// destruction.
		uiHandler.removeCallbacksAndMessages(null);
		// Cleared only when it still points to this instance, because a newer instance of the
		// screen may already have replaced it.
		if (uploadActivityUi == uiHandler) {
			uploadActivityUi = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);

		urlData = Constance.UrlHead + Constance.UrlDataEntrust18;
		urlEntrust = Constance.UrlHead + Constance.UrlEntrust;
		urlAgreeTemplete = Constance.UrlHead + Constance.UrlAgreeTemplete;

		entrustGv = (MyGridView) findViewById(R.id.entrust_gv);
		entrustBtn = (Button) findViewById(R.id.upload_button_entrust);
		entrCheckBox = (CheckBox) findViewById(R.id.entrustCheckBox);

		addMsgInfo = (RelativeLayout) findViewById(R.id.rr_view_entrust_ornot);
		inputMsg = (LinearLayout) findViewById(R.id.rr_include_entrust_add);
		inputEt = (EditText) findViewById(R.id.edittext_inputname_entrust_add);
		upDateBtn = (Button) findViewById(R.id.button_upload_entrust_add_ok);

		reqId = getIntent().getStringExtra(Constance.STR_REQID);
		agentId = getIntent().getStringExtra(Constance.STR_AGENTID);

		userId = SharePrefrencesUtil.getStringValue(UploadEntrustActivity.this,
				Constance.STR_USERID);

		getData();
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_REQID, reqId);

		doDataParamsPost(urlData, params);
	}

	private void doDataParamsPost(String url, RequestParams params) {
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(UploadEntrustActivity.this,
								"数据加载失败，请检查网络", Constance.SHOWTIME);
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						Log.e("getData", response.result);
						MessageBean msgBean = JSONObject.parseObject(
								response.result, MessageBean.class);
						if (msgBean != null) {
							// On success the list replaces the grid's adapter; any other result
							// shows the server message, and a null parse result changes nothing.
							if (msgBean.getResmsg().equals(
									Constance.SERVER_RESMSG_SUCCESS)) {

								// 填充尽调资料数据
								List<MessageListBean> listBean = msgBean
										.getList();
								gridData(listBean);

							} else {
								ToastUtil.showToast(
										UploadEntrustActivity.this,
										msgBean.getResmsg(), Constance.SHOWTIME);
							}
						}
					}
				});
	}

	private void gridData(List<MessageListBean> listBean) {
		// A new adapter is built on each load, so a reload after adding an item rebuilds the grid
		// from the fresh list.
		gvAdapter = new EntrustGvAdapter(UploadEntrustActivity.this, listBean,
				entrustBtn, reqId, agentId, userId, entrCheckBox);
		entrustGv.setAdapter(gvAdapter);
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.entrustBack:
			finish();
			break;
		case R.id.agree_entr_linear:
			// 去委托协议
			Intent agrIntent = new Intent(UploadEntrustActivity.this,
					AgreementTempleteActivity.class);// 协议模板
			agrIntent.putExtra(Constance.STR_REQID, reqId);
			// Passes the request id and a protocol extra of 1 to the agreement template screen.
			agrIntent.putExtra(Constance.STR_PROTOCAL,"1");
			startActivity(agrIntent);
			break;
			
		case R.id.rr_view_entrust_ornot:
			// 隐藏
			addMsgInfo.setVisibility(View.GONE);
			// 显示，填写创建新资料的名称
			inputMsg.setVisibility(View.VISIBLE);
			break;
		case R.id.button_upload_entrust_add_ok:
			// 点击确认按钮时，添加资料名称
			if (inputEt.getText().toString().equals("")) {
				ToastUtil.showToast(context, "请输入资料项名称",
						Constance.SHOWTIME);
			} else {
				// The form stays open after this call and is reset only when message 1 reaches the
				// handler.
				AddMulPicListener.addUploadEntrust(userId, reqId, inputEt
						.getText().toString());
			}
			break;
		default:
			break;
		}

	}

	public class UploadEntrustUiHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only code 1 is handled; other codes are ignored.
			switch (msg.what) {
			case 1:
				// 资料项添加完成：恢复界面并重新加载数据
				inputMsg.setVisibility(View.GONE);
				addMsgInfo.setVisibility(View.VISIBLE);
				inputEt.setText("");
				
				// Reloads the list from the server after the name field is cleared.
				getData();
				break;
			}
		}
	}
}
