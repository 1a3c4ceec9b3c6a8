/*
 * Moves the account identified by the stored user id to a new phone number. The first code is
 * requested through SettingService with only the user id; the new-number code is requested by a
 * direct POST; then the password, the new number and both codes are submitted through
 * SettingService. Replies and the once-per-second ticks of the first countdown both reach the
 * screen through MotifyPhnmberHandler, which onCreate hands to ParserUtil, so Timer threads never
 * touch views directly. A successful change shows a dialog whose button opens LoginActivity with
 * Constance.ReLogin set.
 */
package com.solrenor.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.solrenor.bean.RegisterCodeBean;
import com.solrenor.contances.Constance;
import com.solrenor.custom.CustomDialogNew;
import com.solrenor.login.LoginActivity;
import com.solrenor.service.SettingService;
import com.solrenor.util.CountDownButtonHelper;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.cookie.MyCookieStore;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.impl.client.DefaultHttpClient;

/*
 *修改手机号
 */
public class MotifyPhnmberActivity extends Activity {
	/**
	 * Four inputs read when the change is submitted; each is trimmed before its length is checked.
	 */
	@ViewInject(R.id.phone_et_01)
	private EditText captchaOld;
	@ViewInject(R.id.phone_et_02)
	private EditText password;
	@ViewInject(R.id.phone_et_03)
	private EditText phone;
	@ViewInject(R.id.phone_et_04)
	private EditText captchaNew;

	/**
	 * btnSendIdentifyingCode runs the Timer countdown driven by count; btnAcquireIdentifyingCode
	 * is disabled once a new-number code is sent.
	 */
	@ViewInject(R.id.phone_button_01)
	private Button btnSendIdentifyingCode;
	@ViewInject(R.id.phone_button_04)
	private Button btnAcquireIdentifyingCode;
	/**
	 * Read from shared preferences in onCreate and passed to every SettingService call.
	 */
	private String userId;

	private MotifyPhnmberHandler motifyPhnmberHandler;
	/**
	 * Seconds left on the send-button countdown; decremented on the timer thread and read on the
	 * main thread by the handler.
	 */
	private int count;
	private int count1;
	private Timer timer;

	private ImageView pswdShowIv;
	/**
	 * Presses on the eye icon: an odd count shows the password as plain text and an even count
	 * masks it.
	 */
	private int pswdShowCount = 0;
	private Timer timer1;

	private String urlNewphnumCode;

	DefaultHttpClient dh;

	/**
	 * One HttpUtils instance serves every new-number code request from this screen.
	 */
	HttpUtils httpUtils = new HttpUtils();
	
	private CountDownButtonHelper btnHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.motifyphnmber);
		// Created on the main thread, so the no-argument Handler binds to the main looper and
		// handleMessage runs where views may be changed.
		motifyPhnmberHandler = new MotifyPhnmberHandler();
		ViewUtils.inject(this);
		// Gives the ParserUtil singleton this screen's handler so replies can be posted here.
		ParserUtil.getInstance().setHandler(motifyPhnmberHandler);

		userId = SharePrefrencesUtil.getStringValue(
				MotifyPhnmberActivity.this, Constance.STR_USERID);
		pswdShowIv = (ImageView) findViewById(R.id.phone_button_02);
		init();
	}

	public void init() {
		// Full endpoint for new-number codes, joined from the shared host prefix and path
		// constants.
		urlNewphnumCode = Constance.UrlHead + Constance.UrlCode;

	}

	/**
	 * Builds the form body: the phone number and the type value 5, both under keys from Constance.
	 */
	@SuppressWarnings("deprecation")
	private void newPhnumCode(String phnum) {
		RequestParams params = null;
		if (params == null)
			params = new RequestParams();
		params.addBodyParameter(Constance.STR_PHONE, phnum);
		params.addBodyParameter(Constance.STR_TYPE, "5");

		doNewPhnumCodePost(urlNewphnumCode, params);
	}

	@SuppressWarnings("deprecation")
	private void doNewPhnumCodePost(final String url,
			final RequestParams params) {
	
		// Reuses the cookie store in MyCookieStore when one exists, so this request carries the
		// same cookies as other requests that use it.
		if (null != MyCookieStore.cookieStore) {
			httpUtils.configCookieStore(MyCookieStore.cookieStore);
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					// On a network or HTTP failure only a toast is shown, and the button stays
					// enabled for another try.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(MotifyPhnmberActivity.this,
								"验证码发送失败，请检查网络",
								Constance.SHOWTIME);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// The body is parsed as JSON into RegisterCodeBean, and only its resmsg is
						// compared with the success constant.
						RegisterCodeBean regcodeBean = JSONObject.parseObject(
								arg0.result, RegisterCodeBean.class);
						if (Constance.SERVER_RESMSG_SUCCESS.equals(regcodeBean
								.getResmsg())) {
							ToastUtil.showToast(MotifyPhnmberActivity.this,
									"验证码已发送，请注意查收",
									Constance.SHOWTIME);
							                // Builds a CountDownButtonHelper for the new-number
							                // button with arguments 60 and 1, then disables the
							                // button and greys its background.
							                btnHelper = new CountDownButtonHelper(
									btnAcquireIdentifyingCode, Constance.STR_CODE_TIP, 60,
									1);
							btnAcquireIdentifyingCode.setEnabled(false);
							btnAcquireIdentifyingCode
									.setBackgroundResource(R.drawable.get_disabled_samll);
						} else {
							// Any other resmsg is shown to the user as the error text.
							ToastUtil.showToast(MotifyPhnmberActivity.this,
									regcodeBean.getResmsg(),
									Constance.SHOWTIME);
						}

					}
				});
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.motify_number_back:
			finish();
			break;
		case R.id.phone_button_01:
			// Only the user id is sent; the countdown below starts at once without waiting for a
			// reply.
			SettingService.getMotifyPhnmber(userId);

			btnSendIdentifyingCode.setEnabled(false);
			count = 60;
			// Counts down once per second and re-enables the button at zero
			TimerTask tit = new TimerTask() {
				@Override
				public void run() {
					Message msg = new Message();
					// With count at 60, the first 60 runs send message 0 and bring count to 0; the
					// 61st run, about 60 seconds after the click, sends message 1 and cancels the
					// timer. The handler reads count when it handles message 0, not when it was
					// sent.
					if (count <= 0) {
						msg.what = 1;
						motifyPhnmberHandler.sendMessage(msg);
						if (timer != null) {
							timer.cancel();
						}
					} else {
						msg.what = 0;
						count--;
						motifyPhnmberHandler.sendMessage(msg);
					}
				}
			};
			btnSendIdentifyingCode.setEnabled(false);
			btnSendIdentifyingCode
					.setBackgroundResource(R.drawable.flow_path_idbutton_gray);
			// Delay 0 makes the first tick immediate, then one tick follows each second on the
			// Timer's own thread.
			timer = new Timer();
			timer.schedule(tit, 0, 1000);
			break;
			
		case R.id.phone_button_02:
			// The counter advances even when the field is empty, so parity alone decides: a press
			// on an empty field makes it 1, and a later press with text makes it 2, which masks.
			pswdShowCount++;
			String pswdStr1 = password.getText().toString();
			if (pswdStr1 == null || pswdStr1.equals("")) {

			} else {
				if (pswdShowCount % 2 != 0) {
					password.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
					pswdShowIv.setImageResource(R.drawable.can_see_gray);

				} else {
					password.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					pswdShowIv.setImageResource(R.drawable.can_see);

				}

			}
			break;

		case R.id.phone_button_04:
			
			String phoneNum = phone.getText().toString().trim();
			// Only a trimmed number of exactly 11 characters sends a request; any other length
			// does nothing and shows no message.
			if (phoneNum.length() == 11) {
				newPhnumCode(phoneNum);
			}
			break;
		case R.id.phone_modify_btn_finish:
			String passwordStr = password.getText().toString().trim();
			String phoneStr = phone.getText().toString().trim();
			String captchaOldStr = captchaOld.getText().toString().trim();
			String captchaNewStr = captchaNew.getText().toString().trim();
			// Password and new number must each be 6 to 20 characters and each code 1 to 6.
			// When this passes the request goes to SettingService and the result returns to the
			// handler as message 25.
			if ((passwordStr.length() >= 6 && passwordStr.length() <= 20)
					&& (phoneStr.length() >= 6 && phoneStr.length() <= 20)
					&& (captchaOldStr.length() >= 1 && captchaOldStr.length() <= 6)
					&& (captchaNewStr.length() >= 1 && captchaNewStr.length() <= 6)) {
				SettingService.setMotifyPhnmber(userId, passwordStr, phoneStr,
						captchaOldStr, captchaNewStr);
				break;

			} else {
				// An empty old code or an empty password stops at its own toast, while the other
				// checks fall through, so one press can raise several toasts.
				if (captchaOldStr == null || captchaOldStr.equals("")) {
					ToastUtil.showToast(this, "请输入原手机验证码 ", 2000);
					break;
				} else if (captchaOldStr.length() < 0
						|| captchaOldStr.length() > 6) {
					ToastUtil.showToast(this, "原手机验证码错误，请重新输入 ", 2000);
				}
				if (passwordStr == null || passwordStr.equals("")) {
					ToastUtil.showToast(this, "请输入原密码", 2000);
					break;
				} else if (passwordStr.length() < 6 || passwordStr.length() > 20) {
					ToastUtil.showToast(this, "请输入正确原密码", 2000);
				}
				if (phoneStr == null || phoneStr.equals("")) {
					ToastUtil.showToast(this, "请输入新手机号", 2000);
				}
				if (captchaNewStr == null || captchaNewStr.equals("")) {
					ToastUtil.showToast(this, "请输入新手机验证码 ", 2000);
				} else if (captchaNewStr.length() < 0
						|| captchaNewStr.length() > 6) {
					ToastUtil.showToast(this, "验证码格式错误", 2000);
				}
			}
			break;
		}
	}

	class MotifyPhnmberHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Shows the seconds left beside the label; messages 2 and 3 do the same for the
				// new-number button using count1.
				btnSendIdentifyingCode.setText("获取验证码 " + count);
				break;
			// The countdown reached zero: restores the label, re-enables the button and turns its
			// background red.
			case 1:
				btnSendIdentifyingCode.setText("获取验证码");
				btnSendIdentifyingCode.setEnabled(true);
				btnSendIdentifyingCode
						.setBackgroundResource(R.drawable.flow_path_idbutton_red);
				break;
			case 2:
				btnAcquireIdentifyingCode.setText("获取验证码 " + count1);
				break;
			case 3:
				btnAcquireIdentifyingCode.setText("获取验证码");
				btnAcquireIdentifyingCode.setEnabled(true);
				btnAcquireIdentifyingCode
						.setBackgroundResource(R.drawable.flow_path_idbutton_red);
				break;
			// Reply to the submitted change: msg.obj is turned into text, and "success" leads to
			// the dialog, while anything else is shown as a toast.
			case 25:
				String str = msg.obj.toString();
				if ("success".equals(str)) {
					CustomDialogNew.Builder builder = new CustomDialogNew.Builder(
							MotifyPhnmberActivity.this);
					builder.setMessage("您的操作已成功完成");
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// Opens LoginActivity with the ReLogin extra set to true; this
									// screen itself is not finished here.
									startActivity(new Intent(
											MotifyPhnmberActivity.this,
											LoginActivity.class).putExtra(
											Constance.ReLogin, true));
								}
							});

					builder.create().show();
				} else {
					ToastUtil.showToast(getApplicationContext(), str, 1000);
				}
				break;
			}
		}
	}

	/**
	 * Cancelling each Timer discards its scheduled tasks, so no tick posts to the handler after
	 * the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timer1 != null) {
			timer1.cancel();
			timer1 = null;
		}
	}
}
