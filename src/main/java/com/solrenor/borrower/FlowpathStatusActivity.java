/*
 * Collects a real name and an ID card number, checks them locally, and posts them with the stored
 * user id to the authentication URL. performOnClick routes the next button to uploadIdInfo, which
 * calls doPost only when every check passes. doPost shows a blocking progress dialog from
 * showDialog in onStart and dismisses it in both onFailure and onSuccess. The dialog field is the
 * state shared between these callbacks. A success response opens FlowpathRegionActivity and closes
 * this screen.
 */
package com.solrenor.borrower;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ProgressBar;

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
import com.solrenor.bean.MessageBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

public class FlowpathStatusActivity extends Activity {

	private Intent aIntent;
    private EditText agency;
	private AlertDialog dialog;
	@ViewInject(R.id.ed_name) 
	private EditText name;
    @ViewInject(R.id.chosestatus_identfynum_et) 
    private EditText id;
	/**
	 * The endpoint is joined from two Constance values when the activity is constructed.
	 */
	String path = Constance.UrlHead+Constance.UrlAuthentication;
	String userId;

	private Context context = FlowpathStatusActivity.this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user id is read once per creation and reused for every submit.
		userId = SharePrefrencesUtil.getStringValue(FlowpathStatusActivity.this, Constance.STR_USERID);
		setContentView(R.layout.flow_path_status);
		ViewUtils.inject(FlowpathStatusActivity.this);
		init();
	}
	
	private void init(){
	}
	public void performOnClick(View v){
		switch (v.getId()) {
		case R.id.statusBack:
			finish();
			break;
		case R.id.nextBut:
			uploadIdInfo();
			break;
		default:
			break;
		}
	}
	
	private void uploadIdInfo() {
		// The name is compared untrimmed, so a name of only spaces passes this check.
		if("".equals(name.getText().toString())){
			ToastUtil.showToast(context, "请输入姓名", 2000);
		}
		else{
			RequestParams params = new RequestParams();
			params.addBodyParameter("realName", name.getText().toString()+"");
			// Only the length is checked, 15 or 18 characters. For example, "12345" (5) is
			// rejected while any 18-character string is accepted. agency is always sent empty.
			if(id.getText().toString().length()==0){
				ToastUtil.showToast(context, "请输入身份证号码", 2000);
			}
			else if(id.getText().toString().length()!=15 && id.getText().toString().length()!=18){
				ToastUtil.showToast(context, "请输入正确身份证号", 2000);
			}else{
			    params.addBodyParameter("idCardNo", id.getText().toString()+"");
			    params.addBodyParameter("userId", userId);
			    params.addBodyParameter("agency", "");
			    doPost(path,params);
			}
		}
		
	}
    
	private void doPost(String path, RequestParams params) {
		// A new HttpUtils is made per submit, with a cache expiry of 10 * 1000 = 10000 ms.
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.POST, path,params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						dialog = FlowpathStatusActivity.showDialog(FlowpathStatusActivity.this);
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						ToastUtil.showToast(context, "网络异常"+" 请检查网络 ",
								2000);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						// The body is parsed as a MessageBean. Success requires resmsg to equal
						// Constance.SERVER_RESMSG_SUCCESS; any other resmsg is shown as the toast
						// text. A null bean does nothing beyond closing the dialog.
						MessageBean msgBean = JSONObject.parseObject(
								responseInfo.result, MessageBean.class);
						if (msgBean != null) {
							if (msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
								Intent nIntent = new Intent(FlowpathStatusActivity.this,FlowpathRegionActivity.class);
								startActivity(nIntent);
								finish();
							} else {
								ToastUtil.showToast(context, msgBean.getResmsg(),2000);
							}
						
						}
					}
				});
	}
	
	/**
	 * Builds a non-cancelable dialog and shows it at once, centred and full width. Calling
	 * setContentView on the window after show() swaps the installed alert content for the
	 * loading_dialog layout. The caller must keep the returned dialog and dismiss it.
	 */
	public static AlertDialog showDialog(Context context) {
		AlertDialog.Builder buider = new AlertDialog.Builder(context);
		buider.setInverseBackgroundForced(true);
		ProgressBar pb = new ProgressBar(context);
		buider.setView(pb);
		buider.setCancelable(false);
		AlertDialog zidongbofangDialog = buider.create();
		zidongbofangDialog.show();
		zidongbofangDialog.getWindow().setGravity(Gravity.CENTER);
		zidongbofangDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		zidongbofangDialog.getWindow().setContentView(R.layout.loading_dialog);
		return zidongbofangDialog;
	}
	
	
	

}
