/*
 * Identity-choice screen: two check boxes, kept mutually exclusive, pick borrower or agent, and
 * the next button posts that choice together with the stored user id. On a success reply, the
 * matching home activity starts with firstIn set to "0". The choice is then saved to preferences
 * and to the local user database, and this screen closes. init also writes START_COUNT as 1
 * whenever the screen is created.
 */
package com.solrenor.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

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
import com.solrenor.agent.AgentHome;
import com.solrenor.bean.MessageBean;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.contances.Constance;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.Utils;

public class FlowpathChooseActivity extends Activity {

	@ViewInject(R.id.borrower_cb)
	private CheckBox borrowerCb;
	@ViewInject(R.id.agent_cb)
	private CheckBox agentCb;
	@ViewInject(R.id.isBor_iv)
	private ImageView borIv;
	@ViewInject(R.id.isAgent_iv)
	private ImageView agentIv;
	
	/**
	 * Set just before the request from whichever box is checked. onSuccess reads it when the reply
	 * arrives, not when the request was sent.
	 */
	private String statusType="";   
	/**
	 * Read from preferences in init and posted under STR_USERID.
	 */
	private String  userId=null;
	private HttpUtils httpUtils;
	private String urlStatus;
	private IdentifyHandler identifyHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_path_choose);
		
		ViewUtils.inject(this);
		
		init();
		
	}
	
	private void init(){
		userId=SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		// Writes START_COUNT = 1 every time this screen is created.
		SharePrefrencesUtil.putIntValue(this, Constance.START_COUNT, 1);
		httpUtils=new HttpUtils();
		// Endpoint built by joining the shared UrlHead prefix with the identify path.
		urlStatus= Constance.UrlHead+Constance.UrlIdentify;
		
		borrowerCb.setOnCheckedChangeListener(new CheckedChangeListener(R.id.borrower_cb));
		agentCb.setOnCheckedChangeListener(new CheckedChangeListener(R.id.agent_cb));
			
	}
	
	
	/**
	 *  提交所选身份，成功后进入对应的首页
	 * **/
	private void chooseStatusParams()
	{
		
		// A fresh RequestParams for each call rather than the shared RequestParamsInfo instance,
		// holding only the user id and the status.
		RequestParams params=new RequestParams();
		params.addBodyParameter(Constance.STR_USERID,userId);
		params.addBodyParameter(Constance.STR_STATUS, statusType);
		
		// xUtils runs the POST asynchronously and calls back onSuccess or onFailure; a failed
		// request leaves the screen as it is.
		httpUtils.send(HttpRequest.HttpMethod.POST, urlStatus, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {	
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			
				MessageBean msgBean=JSONObject.parseObject(responseInfo.result, MessageBean.class);
				Intent sucIntent=new Intent();
				Class<?> identifyClass=null;
				// A non-success reply also changes nothing: there is no toast and no navigation.
				if (msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {	
					if (statusType.equals(Constance.USER_BORROWSER)) {
						identifyClass=BorrowerActivity.class;
					}else if (statusType.equals(Constance.USER_AGENT)) {
						identifyClass=AgentHome.class;
					}
					
					sucIntent.setClass(FlowpathChooseActivity.this, identifyClass);
					sucIntent.putExtra("firstIn", "0");
					startActivity(sucIntent);
					// The choice is kept under userStatus and then written, with the stored id,
					// phone number and password, to the local user database, with false as the
					// final argument.
					SharePrefrencesUtil.putStringValue(FlowpathChooseActivity.this, "userStatus", statusType);
					
					Utils.saveUesrInfo2DB(
							  FlowpathChooseActivity.this.getApplicationContext(), 
							  SharePrefrencesUtil.getStringValue(FlowpathChooseActivity.this,Constance.STR_USERID),
							  SharePrefrencesUtil.getStringValue(FlowpathChooseActivity.this,"phoneNum"),
							  SharePrefrencesUtil.getStringValue(FlowpathChooseActivity.this,"pswd"), 
							  statusType,
							  false);
					
					// Finished after the new activity starts, so Back does not return to the
					// choice screen.
					FlowpathChooseActivity.this.finish();
				}
			}
			
		});
		
		}
	
	public void performOnClick(View v) {
		switch (v.getId()) {
		
		case R.id.identifyBack:
			finish();
			break;
			
		case R.id.chose_status_next_btn:
			
			// If both boxes were checked the borrower would win, though the listeners keep at most
			// one checked.
			if (borrowerCb.isChecked()||agentCb.isChecked()) { 
				
					if (borrowerCb.isChecked()) {
						statusType=Constance.USER_BORROWSER;
						chooseStatusParams();
					} else if (agentCb.isChecked()) {
						statusType=Constance.USER_AGENT;
						chooseStatusParams();
					}
				
			} else {
				ToastUtil.showToast(FlowpathChooseActivity.this, "请选择身份", Constance.SHOWTIME);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * One listener instance per box, told apart by the id passed in, because the callback's
	 * buttonView is not used.
	 */
	class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
		
		int checkedId;
		
		public CheckedChangeListener(int checkedId) {
			this.checkedId=checkedId;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			switch (checkedId) {

			case R.id.borrower_cb:
				// Checking one box shows its selected image, resets the other image and unchecks
				// the other box. If that box was checked, the uncheck fires its listener's false
				// branch, which sets the same unselected image again.
				if (isChecked==true) {
					borIv.setImageDrawable(getResources().getDrawable(R.drawable.img_borrower_s));
					agentIv.setImageDrawable(getResources().getDrawable(R.drawable.img_broker_n));
					agentCb.setChecked(false);
				} else {
					borIv.setImageDrawable(getResources().getDrawable(R.drawable.img_borrower_n));
				}
				break;

			case R.id.agent_cb:
				
				if (isChecked==true) {
					agentIv.setImageDrawable(getResources().getDrawable(R.drawable.img_broker_s));
					borIv.setImageDrawable(getResources().getDrawable(R.drawable.img_borrower_n));
					borrowerCb.setChecked(false);
				}else {
					agentIv.setImageDrawable(getResources().getDrawable(R.drawable.img_broker_n));
				}
				break;

			default:
				break;
			}

		}
		
	}
	
	/**
	 * Handles replies with what = CHOOSE_STATUS_WHAT the same way as onSuccess in
	 * chooseStatusParams; identifyHandler is never created in init.
	 */
	class IdentifyHandler extends Handler{
		
		@Override
		public void handleMessage(Message msg) {
			 super.handleMessage(msg);
			 switch (msg.what) {				
			 // Unlike onSuccess, this path neither saves userStatus nor writes to the database.
			 case Constance.CHOOSE_STATUS_WHAT:
				MessageBean msgBean=JSONObject.parseObject(msg.obj.toString(), MessageBean.class);
				Intent sucIntent=new Intent();
				Class<?> identifyClass=null;
				if (msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
					if (statusType.equals(Constance.USER_BORROWSER)) {
						identifyClass=BorrowerActivity.class;
					}else if (statusType.equals(Constance.USER_AGENT)) {
						identifyClass=AgentHome.class;
					}
					sucIntent.setClass(FlowpathChooseActivity.this, identifyClass);
					sucIntent.putExtra("firstIn", "0");
					startActivity(sucIntent);
					FlowpathChooseActivity.this.finish();			
				}
				break;
			}
			
		}
	}	
}
