/*
 * Agent settings screen: on creation it injects the annotated views, reads the stored user id,
 * asks the server for the current switch state, wires the toggle, shows the installed version and
 * registers a Handler with ParserUtil before starting SettingService's version check. Replies to
 * that check and the profile data come back as Messages to FindpswdHandler, which fills in the
 * avatar and nickname, shows errors, or stores version info and enables the update button. The
 * switch state lives in onOrOff. It is set from the server reply, bumped on every click, and put
 * back by restoreToggle when openOrClose fails. Row clicks go through performOnClick, which opens
 * other screens, logout confirmations or the update dialog.
 */
package com.solrenor.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.bean.OnePointBeanPeeping;
import com.solrenor.contances.Constance;
import com.solrenor.custom.CustomDialogNew;
import com.solrenor.login.LoginActivity;
import com.solrenor.service.SettingService;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import org.json.JSONException;

public class SettingAgentActivity extends Activity {

	@ViewInject(R.id.textview_version_number)
	private TextView tvViersion;
	
	@ViewInject(R.id.toggleButton)
	private ImageView  toggBtn;

	@ViewInject(R.id.slipping_iv_agent)
	// 滑动的人物头像
	private CircleImageViewUtils slippingImage;

	@ViewInject(R.id.slipping_tv_agent)
	// 滑动的人物昵称
	private TextView slippingName;

	@ViewInject(R.id.seting_agent_new)
	private Button newButton;

	@ViewInject(R.id.aboutagent_rel_aboutus)
	private RelativeLayout rrAboutUs;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context = this;
	
	private String userId;
	private FindpswdHandler findpswdHandler;
	String versionTv;

	/**
	 * Endpoint that receives the new openFlag value from openOrClose.
	 */
	String urlFlag=Constance.UrlHead + Constance.UrlValidateFlag10;

	/**
	 * Endpoint queried once in getToggbtnStatus for the stored switch state.
	 */
	private String getValidateStatusUrl=Constance.UrlHead+Constance.UrlGetValStatus32;
	
	// 奇数：当前为开启状态，下次点击关闭；偶数：当前为关闭状态，下次点击开启
	int onOrOff = 1;

	/**
	 * Set only by the SETTING_NEW message, so it stays null until the version check answers and
	 * the update row does nothing before then.
	 */
	private JSONObject versionInfoJSON;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingagent);

		// Must run after setContentView and before any use of the @ViewInject fields, which are
		// null until injected.
		ViewUtils.inject(this);
		
		// Read before getToggbtnStatus because that request sends it in its body.
		userId=SharePrefrencesUtil.getStringValue(
				SettingAgentActivity.this, Constance.STR_USERID);
		
		// Asynchronous: the button only gets its image, visibility and onOrOff once the server
		// answers with status "1" or "0".
		getToggbtnStatus();
		
		onclick();
		init();
	}

	private void onclick() {
		
		toggBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An even count means the switch is shown off, so this click turns it on and sends
				// "1". The button image changes before the server replies and is rolled back if
				// the request fails or is rejected.
				if(onOrOff%2==0){
					
					toggBtn.setBackgroundResource(R.drawable.onswitch);
					
					openOrClose("1");
					
					onOrOff = onOrOff + 1;
					
				}else{
					
					toggBtn.setBackgroundResource(R.drawable.offswitch);
					
					openOrClose("0");
					
					onOrOff = onOrOff + 1;
				}
			}
		});

	}

	private void getToggbtnStatus() {
		
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter(Constance.STR_USERID, userId);
		HttpUtils hUtils = new HttpUtils();
		hUtils.send(HttpRequest.HttpMethod.POST, getValidateStatusUrl,
				reqParams, new RequestCallBack<String>() {

					// A failed status request changes nothing, so the button keeps its layout
					// state and onOrOff stays at its initial 1.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(
							com.lidroid.xutils.http.ResponseInfo<String> response) {
						OnePointBeanPeeping opbp = JSONObject.parseObject(response.result, OnePointBeanPeeping.class);
						if(opbp.getResmsg().equals("success")){
							// Status "1" maps to on with onOrOff 1 (odd), "0" maps to off with 0
							// (even); any other status leaves the button untouched.
							if (opbp.getStatus().equals("1")) {
								
								toggBtn.setBackgroundResource(R.drawable.onswitch);
								toggBtn.setVisibility(View.VISIBLE);
								onOrOff = 1;
							}else if (opbp.getStatus().equals("0")) {
								toggBtn.setBackgroundResource(R.drawable.offswitch);
								toggBtn.setVisibility(View.VISIBLE);
								onOrOff = 0;
							}
						}else{
							ToastUtil.showToast(SettingAgentActivity.this, opbp.getResmsg().toString(), Constance.SHOWTIME);
						}
				}
		});
	}


	/**
	 * Returns the installed versionName, or a fixed label if the package lookup throws; used only
	 * for the on-screen text.
	 */
	private String getVersion() {
		String versionName = "";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "最新版本";
		}
		return versionName;

	}

	private void init() {
		// For example, versionName "2.3" is shown as "V2.3".
		tvViersion.setText("V"+getVersion());
		// Stays disabled until a SETTING_NEW message reports an updateType other than "1".
		newButton.setEnabled(false);
		findpswdHandler = new FindpswdHandler();
		// The handler is registered before checkVersion is called, so it is already in place when
		// the check starts.
		ParserUtil.getInstance().setHandler(findpswdHandler);
		// Uses the static getVersion(Context), which falls back to "1" rather than to the
		// on-screen label.
		SettingService.checkVersion(getVersion(SettingAgentActivity.this));

	}
	
	/**
	 * flag is the value that was just sent, so the state before the click is rebuilt from it.
	 * Example: off with onOrOff 0, click sends "1" and sets onOrOff to 1; on failure
	 * restoreToggle("1") shows offswitch and resets onOrOff to 0.
	 */
	private void restoreToggle(String flag) {
		if ("1".equals(flag)) {
			toggBtn.setBackgroundResource(R.drawable.offswitch);
			onOrOff = 0;
		} else {
			toggBtn.setBackgroundResource(R.drawable.onswitch);
			onOrOff = 1;
		}
	}

	/**
	 * Sends the new switch state; on failure or rejection the button and onOrOff are restored.
	 */
	protected void openOrClose(final String flag) {
		RequestParams reqParams = new RequestParams();
		reqParams.addBodyParameter(Constance.STR_USERID, userId);
		reqParams.addBodyParameter("openFlag", flag);
		HttpUtils hUtils = new HttpUtils();
		hUtils.send(HttpRequest.HttpMethod.POST, urlFlag,
				reqParams, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						restoreToggle(flag);
					}

					@Override
					public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
						OnePointBeanPeeping opbp = JSONObject.parseObject(response.result, OnePointBeanPeeping.class);
						// A response that parses to null, or any resmsg other than "success", is
						// treated as a rejection.
						if (opbp == null || !"success".equals(opbp.getResmsg())) {
							restoreToggle(flag);
						}
						
					}
		});
	}	

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so the analytics session covers only the
		// time this screen is in front.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Dispatches on the clicked view's id. Ids not listed fall to default and do nothing.
	 */
	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.set_agent_menu_iv:
			// 返回
			finish();
			break;
		case R.id.motify_pswd_agent_rel:
			// 修改密码
			Intent psIntent = new Intent(SettingAgentActivity.this,
					MotifyPswdActivity.class);
			startActivity(psIntent);
			break;

		case R.id.motify_phoneNumber_agent_rel:
			// 修改手机号码
			Intent numIntent = new Intent(SettingAgentActivity.this,
					MotifyPhnmberActivity.class);
			startActivity(numIntent);
			break;

		case R.id.aboutagent_rel_aboutus:
			// 关于我们
			Intent aboutUsIntent = new Intent(SettingAgentActivity.this,
					AboutUsActivity.class);
			startActivity(aboutUsIntent);
			break;

		case R.id.aboutagent_rel:
			// 关于
			Intent aboutIntent = new Intent(SettingAgentActivity.this,
					AboutActivity.class);
			startActivity(aboutIntent);
			break;

		case R.id.helpagent_rel:
			// 帮助中心
			MobclickAgent.onEvent(this, "HelpCenter_Action");

			Intent helpIntent = new Intent(SettingAgentActivity.this,
					HelpActivity.class);
			startActivity(helpIntent);
			break;

		case R.id.updateagent_rel:
			// Guards against clicks that arrive before the version check has answered.
			if (versionInfoJSON!=null) {
			showVersionDialog(SettingAgentActivity.this, versionInfoJSON);
			}

			break;
			
		case R.id.logoutagent_btn:
			
			CustomDialogNew.Builder logoutBuilder = new CustomDialogNew.Builder(
					SettingAgentActivity.this);
			logoutBuilder
					.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									Intent lo = new Intent(
											SettingAgentActivity.this,
											LoginActivity.class);
									// If LoginActivity is already in the task, the activities
									// above it are finished instead of a second copy being
									// stacked.
									lo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(lo);
									
									SharePrefrencesUtil.putStringValue(SettingAgentActivity.this, "logout", "0");
								}
							});

			logoutBuilder
					.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							});
			logoutBuilder.create().show();
			break;

		// Same confirm-then-go-to-login flow as the logout button, including the "logout"
		// preference write.
		case R.id.agent_out:
			CustomDialogNew.Builder outBuilder = new CustomDialogNew.Builder(
					SettingAgentActivity.this);
			outBuilder
					.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									Intent lo = new Intent(
											SettingAgentActivity.this,
											LoginActivity.class);
									lo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(lo);
									SharePrefrencesUtil.putStringValue(SettingAgentActivity.this, "logout", "0");
								}
							});

			outBuilder
					.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							});
			outBuilder.create().show();
			break;
		default:
			break;
		}
	}

	/**
	 * Static so code without an instance of this activity can call it; falls back to "1" when the
	 * package lookup throws.
	 */
	public static String getVersion(Context context) {
		String versionName = "1";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
		
	/**
	 * updateType "1" gives only an OK that dismisses. "2" adds Cancel, and OK opens downloadUrl.
	 * Any other value, including a missing one, opens downloadUrl on OK with no Cancel.
	 */
	public static void showVersionDialog(final Context context,final JSONObject versionInfoJSON) {
		CustomDialogNew.Builder builder = new CustomDialogNew.Builder(context);
		builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				dialog.dismiss();
				if (!"1".equals(versionInfoJSON.getString("updateType"))) {
					// ACTION_VIEW with the download URL lets the system choose an app, such as a
					// browser, to open it.
					Intent intent = new Intent("android.intent.action.VIEW");
					Uri content_url = Uri.parse(versionInfoJSON.getString("downloadUrl"));
					intent.setData(content_url);
					context.startActivity(intent);
				}
			}
		});
		builder.setMessage(versionInfoJSON.getString("updateDesc"));
		
		if ("2".equals(versionInfoJSON.getString("updateType"))) {
			builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int which) {
					dialog.dismiss();
				}
			});
			}
		builder.create().show();
	}
	
	/**
	 * Created in init on the main thread, so handleMessage runs there and may update the views
	 * directly.
	 */
	class FindpswdHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the three listed what values are handled; any other message is ignored.
			switch (msg.what) {
			case Constance.GETAGENTPAGE_RESPONSE:
				// 头像和昵称
				try {
					// This case expects a JSON string with nickName and imageUrl; a non-string value
					// throws ClassCastException, which is not caught.
					org.json.JSONObject object = new org.json.JSONObject(
							(String) msg.obj);
					String nickName_agent = (String) object.get("nickName");
					slippingName.setText(nickName_agent);
					String imageUrl_agent = (String) object.get("imageUrl");
					ImageLoader.getInstance().displayImage(
							imageUrl_agent,
							slippingImage,
							BaseApplication.getApplication().getDisplayImageOptions());
				} catch (JSONException e) {
					e.printStackTrace();
			}
				break;
			case 4:
				// 错误
				ToastUtil.showToast(SettingAgentActivity.this, (String) msg.obj, 1000);
				break;
			case Constance.SETTING_NEW:
				// 版本信息
				versionInfoJSON = JSONObject.parseObject((String) msg.obj);
				// The button is shown only when the dialog it opens would offer the download,
				// which is when updateType is not "1".
				if (!"1".equals(versionInfoJSON.getString("updateType"))) {
				newButton.setVisibility(View.VISIBLE);
				newButton.setEnabled(true);
				}
				break;
			}
		}
	}
}
