/*
 * Collects an email address, checks its format with a regular expression, and posts a list of
 * material ids to the server to be mailed. init builds the JSON payload from the launching
 * intent's id list when the screen is created. performOnClick validates the typed address, shows a
 * progress dialog and calls sendEmailParams, which fills the form fields and hands them to
 * doSendEmailPost. Both request callbacks dismiss the dialog stored in aDialg, so it must be
 * created and shown before the request is sent.
 */
package com.solrenor.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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
import com.solrenor.util.DialogUtil;
import com.solrenor.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入邮箱地址界面
 *
 */

public class SendToEmailActivity extends Activity {

	/**
	 * Progress dialog for a send in flight; created in performOnClick and dismissed by the request
	 * callbacks.
	 */
	private AlertDialog aDialg;
	private String dataName;
	/**
	 * One JSONObject per material id, each with a single dataUrl entry; stays null when the intent
	 * carried no id list.
	 */
	private ArrayList<Object> dataList = null;
	private String matId;
	private HttpUtils httpUtils;
	private String urlSendEmail;
	ArrayList<String> matIdList;
	private EditText emailEt;
	private String intentFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendtoemail);
		
		init();
	}
	
	private void init(){
		httpUtils = new HttpUtils();
		urlSendEmail= Constance.UrlHead+Constance.UrlSendEmail20;
		
		// getStringArrayListExtra returns null when no matIdList extra was supplied, and the
		// branch below checks for that.
		matIdList = getIntent().getStringArrayListExtra("matIdList");
		dataName = getIntent().getStringExtra(Constance.STR_MATNAME);
		
		try{
			intentFlag = getIntent().getStringExtra("flag");
		}catch(Exception e){
			
		}
		
		emailEt = (EditText) findViewById(R.id.email_et);
		
		if(matIdList!=null){
			dataList = new ArrayList<Object>();
			// Example: ids a and b give two objects, {"dataUrl":"a"} and {"dataUrl":"b"}, in the
			// same order as the intent list.
			for(int i=0;i<matIdList.size();i++){
				JSONObject obj = new JSONObject();
				Map<String,String> matMap = new HashMap<String,String>();
				
				matMap.put("dataUrl", matIdList.get(i));
				obj.putAll(matMap);
				dataList.add(obj);
			}
		}else{
			return;
		}
	}
	
	private void sendEmailParams(String dataName,
			String dataList,String emailStr){
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_DATANAME, dataName);
		params.addBodyParameter(Constance.STR_DATALIST, dataList);
		params.addBodyParameter(Constance.STR_EMAIL, emailStr);
		doSendEmailPost(urlSendEmail, params);
		Log.e("dataList 57", dataList+"***"+dataName);
	}
	
	private void doSendEmailPost(String url,RequestParams params){
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, 
				new RequestCallBack<String>() {
					// Failures dismiss the progress dialog and tell the user the send failed.
					@Override
					public void onFailure(HttpException error, String msg) {
						aDialg.dismiss();
						ToastUtil.showToast(SendToEmailActivity.this, "发送失败", Constance.SHOWTIME);
					}
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// The reply is parsed into MessageBean. Only a resmsg equal to the server
						// success constant counts as sent; any other resmsg text is shown to the
						// user as is.
						MessageBean msgBean = JSONObject.parseObject(info.result,MessageBean.class);
						if(msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)){
							ToastUtil.showToast(SendToEmailActivity.this, "发送成功", Constance.SHOWTIME);
							aDialg.dismiss();
						}else{
							ToastUtil.showToast(SendToEmailActivity.this, msgBean.getResmsg(), Constance.SHOWTIME);
							aDialg.dismiss();
						}
					}
				});
	}
	
	/**
	 * Dispatches on view id: the confirm button validates and sends, and the back button closes
	 * the screen.
	 */
	public void performOnClick(View v){
		switch(v.getId()){
		case R.id.email_sure://确定发送邮件到箱
			String emailStr = emailEt.getText().toString();

			// An empty field is rejected before the format check. Text is not trimmed, so a field
			// of only spaces reaches the regex and fails there.
			if(emailStr.length()==0){
				ToastUtil.showToast(SendToEmailActivity.this, 
						"请输入邮箱地址", Constance.SHOWTIME);
				//长度不为零 就判断是否为邮箱格式
			}else{
				boolean isEmail = getEmail(emailStr);
				if(isEmail){
					aDialg = DialogUtil.showAlertDialog(SendToEmailActivity.this);
					aDialg.show();
					// dataList+"" uses ArrayList.toString, so the field is sent as text such as
					// [{"dataUrl":"a"}, {"dataUrl":"b"}], or the word null when no ids were
					// passed.
					sendEmailParams(dataName, dataList+"", emailStr);
				}else{
					ToastUtil.showToast(SendToEmailActivity.this, 
							"邮箱格式不正确", Constance.SHOWTIME);
				}
			}
			
			break;
		case R.id.emailback://返回
			finish();
			break;
		}
	};
	
	/**
	 * 验证邮箱
	 * @param email(传递过来的邮箱地址)
	 * @return
	 */
	public boolean getEmail(String email) {
		String str="^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p=Pattern.compile(str);
		Matcher m = p.matcher(email);
		return m.matches();
		}

}
