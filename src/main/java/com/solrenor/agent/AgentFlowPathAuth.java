/*
 * Identity authentication step. On open it requests the agent's info, and the handler fills in
 * name, ID number and organisation, locking name and ID if the server already has them. The next
 * button validates the input and posts realName, idCardNo, userId and agency with xUtils
 * HttpUtils, showing a non-cancelable progress dialog meanwhile. On success, if the screen was
 * opened with FLOWFLAG, it continues to AgentFlowpathRegionActivity with that flag and Tag "4"; in
 * either case it finishes. Without the flag the button reads "完成".
 */
package com.solrenor.agent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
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
import com.solrenor.service.AgentService;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

public class AgentFlowPathAuth extends Activity{
	String path = Constance.UrlHead + Constance.UrlAuthentication;
	/**
	 * Read in onCreate, once the activity has its base context.
	 */
	String userId;
	@ViewInject(R.id.agent_ed_name) private EditText name;
	@ViewInject(R.id.agent_ed_id) private EditText id;
	@ViewInject(R.id.agent_ed_org) private EditText agency;
	@ViewInject(R.id.button_next_auth) private Button nextBtn;
	private AlertDialog dialog;
	/**
	 * Used for the toasts inside the HTTP callbacks, where this refers to the callback object.
	 */
	private Context context = this;
	private String sFlag = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		setContentView(R.layout.activity_agent_flow_path_auth);
		ViewUtils.inject(this);
		// The handler field is initialised at declaration, so it is non-null here. It must be
		// registered before the request so that the AGENTINFO reply reaches it.
		ParserUtil.getInstance().setHandler(handler);
		AgentService.getAgentInfo(userId);
		sFlag = getIntent().getStringExtra(Constance.FLOWFLAG);
		if(sFlag == null){
			nextBtn.setText("完成");
		}
	}
	
	public Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			JSONObject jobj;
			switch (msg.what) {
			case Constance.AGENTINFO:
				jobj = JSONObject.parseObject((String) msg.obj);
				// Any rescode other than "99999" is treated as a data reply and fills the fields;
				// with "99999", a success toast is shown only if resmsg equals the success
				// constant.
				if (!"99999".equals(jobj
						.getString("rescode"))) {
					String realName = jobj.getString("realName");
					String idCardNo = jobj.getString("idCardNo");
					name.setText(realName);
					id.setText(idCardNo);
					agency.setText(jobj.getString("orgName"));
					// A field stays editable only when the server returned null or an empty string
					// for it.
					name.setEnabled(realName == null || "".equals(realName));
					id.setEnabled(idCardNo == null || "".equals(idCardNo));
				} else if (Constance.SERVER_RESMSG_SUCCESS.equals(jobj
						.getString("resmsg"))) {
					ToastUtil.showToast(AgentFlowPathAuth.this, "修改成功",
							Constance.SHOWTIME);
				}
				break;
			}
		};
	};
	
	
	public void performOnClick(View v) {
		switch (v.getId()) {
			case R.id.callBack_id:
				finish();
			break;
			case R.id.button_next_auth:
			    uploadIdInfo();
			break;
		}
	}
	
	private void uploadIdInfo() {
		RequestParams requestParams = new RequestParams();
		// Checks run in order: name present, ID present, ID length 15 or 18, then organisation.
		// Lengths are taken on the raw text, while the trimmed text is what gets sent.
		if (name.getText().toString().length() != 0) {
			requestParams.addBodyParameter("realName", name.getText().toString().trim());
			if (id.getText().toString().length() != 0) {
				if (id.getText().toString().length() == 15
						|| id.getText().toString().length() == 18) {
					requestParams.addBodyParameter("idCardNo", id.getText()
							.toString().trim());
					requestParams.addBodyParameter("userId", userId);
					requestParams.addBodyParameter("agency", agency.getText()
							.toString().trim());
					if (name.getText().toString().length() != 0
							&& id.getText().toString().length() != 0 ) {
						String agencyStr = agency.getText().toString().trim(); // 机构名称
                    	boolean existIllegalChar = false;
                    	int chineseCount = 0;
                 	    int numberCount = 0;
                 	    int letterCount = 0;
                    	String chineseRegex  = "[\\u4e00-\\u9fa5]";
                    	String numberRegex  = "\\d";
                    	String letterRegex  = "[a-zA-Z]";
                    	// An empty organisation skips the character checks and is posted directly
                    	// in the else branch below.
                    	if(!"".equals(agencyStr)){
                    		char[] charArray = agencyStr.toCharArray();
                    		for (int i = 0; i < charArray.length; i++) {
        						String str = String.valueOf(charArray[i]);
        						if (str.matches(chineseRegex)) {//中文汉字
        							chineseCount++;
        						} else if (str.matches(numberRegex)) {//数字
        							numberCount++;
        						} else if (str.matches(letterRegex)) {//英文字母
        							letterCount++;
        						} else {
        							existIllegalChar = true;
        							ToastUtil.showToast(context, "含有非法字符", 1000);
        							break;
        						}
        					}
                    		// The loop stops at the first illegal character after its toast, and
                    		// returning here means nothing is posted.
                    		if(existIllegalChar){
                    			return;
                    		}
        					// Chinese characters weigh 2 and digits or letters 1, with a total of
        					// at most 50. For example, 20 Chinese characters plus 10 letters weigh
        					// 50 and are accepted, while 25 Chinese characters plus 1 digit weigh
        					// 51 and are rejected.
        					if(chineseCount <=25 && numberCount <=50 && letterCount<=50 &&
        							(chineseCount*2+ numberCount + letterCount) <=50){
        						/************网络请求*************/
        						doPost(path, requestParams);	
        					}else{
        						ToastUtil.showToast(context, "输入机构名称超长！", 1000);
        						return;
        					}
						}else{
							/************网络请求*************/
							doPost(path, requestParams);
						}
					}
				} else {
					ToastUtil.showToast(context, "请输入正确的身份证号 ", 2000);
				}
			} else {
				ToastUtil.showToast(context, "请输入身份证号", 2000);
			}
		} else {
			ToastUtil.showToast(context, "请输入姓名", 2000);
		}
	}
	
	/**
	 * 上传信息到服务器
	 * 
	 * @param url
	 *            服务器地址
	 * @param params
	 *            需要上传的数据
	 */
	private void doPost(String url, RequestParams params) {
		HttpUtils httpUtils = new HttpUtils();
		// The 10-second cache expiry applies only to this HttpUtils instance, which is created
		// fresh for each post.
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						// Kept in a field so that both the failure and the success callbacks can
						// dismiss it.
						dialog = showDialog(AgentFlowPathAuth.this);
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (dialog != null) {
							if (dialog.isShowing())
								dialog.dismiss();
						}
						ToastUtil.showToast(context, "网络请求失败", 2000);
					}
					@Override
					public void onSuccess(ResponseInfo<String> respons) {
						if (dialog != null) {
							if (dialog.isShowing())
								dialog.dismiss();
						}
						// The body is parsed into MessageBean; when parsing yields null, only the
						// dialog dismissal above happens.
						MessageBean msg = JSONObject.parseObject(respons.result, MessageBean.class);
						if (msg != null) {
							if (msg.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
								ToastUtil.showToast(context, "验证成功",
										2000);
								// The flow flag is forwarded so the next step knows it is part of
								// the same flow.
								if(sFlag != null){
									Intent nIntent = new Intent(AgentFlowPathAuth.this,AgentFlowpathRegionActivity.class);
									nIntent.putExtra(Constance.FLOWFLAG, sFlag);
									nIntent.putExtra("Tag", "4");
									startActivity(nIntent);
								}
								AgentFlowPathAuth.this.finish();
								
							} else {
								ToastUtil.showToast(context, msg.getResmsg(),
										2000);
							}
						}

					}

				});
	}
	 /**
	  * Builds and shows a non-cancelable dialog. After show(), its window content is replaced by
	  * R.layout.loading_dialog.
	  */
	 public static AlertDialog showDialog(Context context) { // 加载中
			  AlertDialog.Builder buider = new AlertDialog.Builder(context);
			  buider.setInverseBackgroundForced(true);
			  ProgressBar pb = new ProgressBar(context);
		 
			  buider.setView(pb);
			  buider.setCancelable(false);
		 
			  AlertDialog zidongbofangDialog = buider.create();
			  zidongbofangDialog.show();
			  zidongbofangDialog.getWindow().setGravity(Gravity.CENTER);// 设置弹出框出现的位置
		 
			  // Full width and content height, centred by the gravity set above.
			  zidongbofangDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			  zidongbofangDialog.getWindow().setContentView(R.layout.loading_dialog);
			  return zidongbofangDialog;
	}
}
