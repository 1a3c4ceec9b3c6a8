/*
 * Launch screen that settles what opens next. onCreate starts analytics and push, stores the push
 * registration id, points the ParserUtil singleton at MainHandler and asks the server for version
 * info. MainHandler reacts to the reply. If no update is forced, it moves on through
 * skipStartUpPage: the guide screen on first run, otherwise an ad request whose reply comes back
 * as message 96. That reply opens either the login screen or the ad screen. Screens opened from a
 * timer wait 2000 ms, then this activity finishes.
 */
package com.solrenor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.solrenor.agency.cooperative.AdvertisingActivity;
import com.solrenor.bean.OnePointSixGeneralBean;
import com.solrenor.contances.Constance;
import com.solrenor.custom.CustomDialogNew;
import com.solrenor.guide.NavigationActivity;
import com.solrenor.login.LoginActivity;
import com.solrenor.service.SettingService;
import com.solrenor.setting.SettingActivity;
import com.solrenor.util.OnePointFiveHttp;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {



	private JSONObject versionInfoJSON = null;

	private String mPageName ="MainActivity";
	private MainHandler mainHandler;
	private PushAgent mPushAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MobclickAgent.updateOnlineConfig(this);
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		mPushAgent.enable(mRegisterCallback);
		updateStatus();
		mainHandler = new MainHandler();
		// Must be set before checkVersion so the version reply reaches MainHandler as SETTING_NEW.
		ParserUtil.getInstance().setHandler(mainHandler);
		SettingService.checkVersion(SettingActivity.getVersion(this));

	}

	/**
	 * On first run it opens NavigationActivity after 2000 ms. On later runs it requests the ad
	 * page instead.
	 */
	private void skipStartUpPage(){
		final Intent intent = new Intent();
		final Timer timer = new Timer();
		if(SharePrefrencesUtil.getRunCount(this, Constance.FIRSTRUN)){
			intent.setClass(this, NavigationActivity.class);
			// The flag is cleared at once, so the next launch takes the ad path even if this one
			// exits before the timer fires.
			SharePrefrencesUtil.putRunCount(this, Constance.FIRSTRUN, false);
			TimerTask task = new TimerTask(){
				@Override
				public void run() {
					timer.cancel();
					startActivity(intent);
					finish();
				}
			};
			timer.schedule(task, 2000);
		}else{
			timer.cancel();
			getImgPic();
		}
	}
	/**
	 * Created with the activity, so runnables posted here run on the thread that built it rather
	 * than on the push SDK's callback thread.
	 */
	public Handler handler = new Handler();
	public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {

		@Override
		public void onRegistered(final String registrationId) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					updateStatus();
				}
			});
		}
	};

	public IUmengUnregisterCallback mUnregisterCallback = new IUmengUnregisterCallback() {

		@Override
		public void onUnregistered(String registrationId) {
			handler.post(new Runnable() {

				@Override
				public void run() {
				}
			});
		}
	};

	/**
	 * Empty params; the reply arrives through ParserUtil as message 96.
	 */
	private void getImgPic(){
		Map<String, String> params = new HashMap<String, String>();

		// Points the singleton back at this handler so the ad reply is not sent to whichever
		// handler was set after onCreate.
		ParserUtil.getInstance().setHandler(mainHandler);
		OnePointFiveHttp.HttpUtilsUpDateHandler(params,Constance.UrlHead+Constance.Url16Advertisement4, "ConfirmSendToAgency");
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
	/**
	 * Saves the push registration id under "token" each time it runs: at startup and again once
	 * registration completes.
	 */
	private void updateStatus() {
		String pkgName = getApplicationContext().getPackageName();
		String info = String.format("enabled:%s  isRegistered:%s  DeviceToken:%s", mPushAgent.isEnabled(),
				mPushAgent.isRegistered(), mPushAgent.getRegistrationId());
		String deviceToken = mPushAgent.getRegistrationId();
		SharePrefrencesUtil.putStringValue(this, "token", deviceToken);
	}
	class MainHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				// version check result
				case Constance.SETTING_NEW:{
					versionInfoJSON = JSONObject.parseObject((String)msg.obj);
					if(versionInfoJSON != null){
						if(Constance.SERVER_RESMSG_SUCCESS.equals(versionInfoJSON.getString("resmsg"))){
							// updateType "1" needs no prompt. "2" gets a cancel button that
							// continues startup. Any other value shows only the confirm button, so
							// the user can only go to the download.
							if("1".equals(versionInfoJSON.getString("updateType"))){
								skipStartUpPage();
							}else{
								CustomDialogNew.Builder builder = new CustomDialogNew.Builder(MainActivity.this);
								builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										Intent intent = new Intent();
										intent.setAction("android.intent.action.VIEW");
										// Read from the field when the button is clicked, so it
										// uses the latest version reply.
										Uri content_url = Uri.parse(versionInfoJSON.getString("downloadUrl"));
										intent.setData(content_url);
										MainActivity.this.startActivity(intent);
									}
								});
								builder.setMessage(versionInfoJSON.getString("updateDesc"));
								if("2".equals(versionInfoJSON.getString("updateType"))){
									builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											skipStartUpPage();
										}
									});
								}
								builder.create().show();
							}
						}else{
							skipStartUpPage();
						}
					}else{
						skipStartUpPage();
					}
					break;
				}
				// advertisement result
				case 96:{
					OnePointSixGeneralBean generalBean = JSONObject.parseObject((String) msg.obj, OnePointSixGeneralBean.class);
					adUrl = generalBean.getLANDING_PAGE_LINKADDR();
					adToUrl = generalBean.getLANDING_PAGE_URL();
					Intent intent;

					final Timer timer = new Timer();
					if(adUrl.equals("")){
						intent = new Intent(MainActivity.this, LoginActivity.class);
						timer.cancel();
						startActivity(intent);
						MainActivity.this.finish();
						break;
					}else{
						intent = new Intent(MainActivity.this, AdvertisingActivity.class);
						intent.putExtra("adUrl", adUrl);
						intent.putExtra("adToUrl", adToUrl);
					}
					final Intent intent1 = intent;
					TimerTask task = new TimerTask(){

						@Override
						public void run() {
							timer.cancel();
							startActivity(intent1);
							MainActivity.this.finish();
						}
					};
					timer.schedule(task, 2000);


					break;
				}
				// Message SETTING_NEW_ERORR also continues startup without a version prompt.
				case Constance.SETTING_NEW_ERORR:{
					skipStartUpPage();
				}
				break;
			}
		}
	}
	String adToUrl;
	String adUrl;

}
