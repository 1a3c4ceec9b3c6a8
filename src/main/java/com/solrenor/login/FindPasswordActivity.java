/*
 * Password-reset screen: the user enters a phone number, requests a verification code, types a new
 * password and submits. Clicks from the layout reach performOnClick, which validates the input,
 * registers findpswdHandler with the shared ParserUtil and calls LoginService. Each reply comes
 * back to that handler, told apart by its what code. A code request disables the code button and
 * starts a countdown helper, and the handler ends the countdown early when the server refuses. A
 * successful reset blanks the stored session and closes the screen.
 */
package com.solrenor.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.MessageBean;
import com.solrenor.bean.RegisterCodeBean;
import com.solrenor.contances.Constance;
import com.solrenor.service.LoginService;
import com.solrenor.util.CountDownButtonHelper;
import com.solrenor.util.KeyBoardUtil;
import com.solrenor.util.NetUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

public class FindPasswordActivity extends Activity {

	private EditText numberEt;
	private EditText pswdEt;
	private EditText codeEt;
	private ImageView showpswdIv;
	private Button cdeBtn;
	private CountDownButtonHelper btnHelper;
	/**
	 * Results of both server calls arrive here through ParserUtil, keyed by what =
	 * FINDPSWD_CODE_WHAT for the code request and FINDPAWD_WHAT for the reset.
	 */
	private FindpswdHandler findpswdHandler;
	/**
	 * Tap counter for the eye icon: odd values show the password as plain text, even values mask
	 * it again.
	 */
	private int count = 0;  
	// 设置完成按钮
	private Button finishBtn;
	/**
	 * Injected by ViewUtils in onCreate; the other views are looked up by hand in init.
	 */
	@ViewInject(R.id.findpswd_rel)
	private RelativeLayout findpswdRel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpassword);
		ViewUtils.inject(this);
		init();
	}

	/**
	 * Creates the handler and binds the views. It must run after setContentView, because
	 * findViewById searches the inflated layout. A missing network only shows a warning and does
	 * not block the screen.
	 */
	private void init(){
		findpswdHandler = new FindpswdHandler();
		finishBtn = (Button) findViewById(R.id.finishBut);
		numberEt = (EditText) findViewById(R.id.numberEt);
		codeEt = (EditText) findViewById(R.id.codeEt);
		pswdEt = (EditText) findViewById(R.id.pswdEt);
		cdeBtn = (Button) findViewById(R.id.codeBtn);
		showpswdIv = (ImageView) findViewById(R.id.showpasswd);
		
		pswdEt.setOnKeyListener(new OnEnterKeyListener());
		
		if (!NetUtil.hasNetworkConnected(this)) {
			ToastUtil.showToast(this, "请检查您的网络", Constance.SHOWTIME);
		}
	}

	/**
	 * Click target that the layout names for each clickable view; it dispatches on the view id.
	 */
	public void performOnClick(View v) {
		switch (v.getId()) {
		
		case R.id.findpwsdBack:
			finish();
			break;
			
		case R.id.findpswd_rel:
			//隐藏软键盘
			KeyBoardUtil.hideKeyBoard(this, findpswdRel);
			break;
			
		case R.id.codeBtn:
			String codeStr = codeEt.getText().toString();
			String phoneNum = numberEt.getText().toString();
			
			if ("".equals(phoneNum) || phoneNum==null) {
				ToastUtil.showToast(this, "请输入手机号", Constance.SHOWTIME);
				break;
			}	
				// The button is disabled before the request goes out; the handler's failure branch
				// drives the countdown to its finish.
				cdeBtn.setEnabled(false);
				cdeBtn.setBackgroundResource(R.drawable.btn_get_code_d);
				btnHelper = new CountDownButtonHelper(cdeBtn,
						Constance.STR_CODE_TIP, 60, 1);
				// Points the shared ParserUtil at findpswdHandler so that the reply to the
				// following call is delivered there.
				ParserUtil.getInstance().setHandler(findpswdHandler);
				// "2" marks the code purpose sent to the server; FINDPSWD_CODE_WHAT becomes
				// msg.what of the reply handled below.
				LoginService.getCode(this,phoneNum,"2", Constance.FINDPSWD_CODE_WHAT);
				
			break;
			
		case R.id.showpasswd:
			String pswdStr1 = pswdEt.getText().toString();
			if (pswdStr1 == null || pswdStr1.equals("")) {
				break;
			}
			// The first tap makes count 1 (odd) and reveals the text; the second makes it 2 and
			// masks it. An empty field breaks out above without changing count.
			count++;
			if (count%2!=0) {
				pswdEt.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				showpswdIv.setImageResource(R.drawable.can_see);
			} else {
				pswdEt.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				showpswdIv.setImageResource(R.drawable.cant_see);
			}

			break;
			
		case R.id.nextBtn_paW:
			
			//输入项验证
			if(!NetUtil.hasNetworkConnected(this)){
				ToastUtil.showToast(this, "请检查您的网络连接", Constance.SHOWTIME);
				break;
			}
			String numStr = numberEt.getText().toString();
			String pswdStr = pswdEt.getText().toString();
			String codeStr1 = codeEt.getText().toString();
			if ("".equals(numStr)||numStr == null) {
				ToastUtil.showToast(this, "请输入手机号 ", 1000);
				break;
			}
			
			// Only the length is checked: 11 or more characters pass, so a 10-character entry is
			// refused.
			if(numStr.length()<11){
				ToastUtil.showToast(this, "手机号码不存在，请修改手机号码", Constance.SHOWTIME);
				break;
			}
			
			if ("".equals(pswdStr) || pswdStr== null) {
				ToastUtil.showToast(this, "请输入密码", Constance.SHOWTIME);
				break;
			}
			// Accepted password length is 6 to 20 inclusive; 5 or 21 characters are rejected.
			if (pswdStr.length()<6||pswdStr.length()>20) {
				ToastUtil.showToast(this, "密码格式不正确", Constance.SHOWTIME);
				break;
			}
			if ("".equals(codeStr1) || codeStr1==null) {
				ToastUtil.showToast(this, "请输入验证码", Constance.SHOWTIME);
				break;
			}
			// Registered again here because the submit can happen without a code request first in
			// this screen's lifetime.
			ParserUtil.getInstance().setHandler(findpswdHandler);
           	// The reset goes through the register call with type "3"; FINDPAWD_WHAT becomes
           	// msg.what of the reply.
           	LoginService.UserRegister(this, numStr, pswdStr, codeStr1, null, Constance.SYSTEMTYPE, "3", Constance.FINDPAWD_WHAT, null);
			break;
		}
	}

	class FindpswdHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case Constance.FINDPAWD_WHAT:
				
				// msg.obj carries the raw JSON reply. Success is decided by comparing resmsg with
				// SERVER_RESMSG_SUCCESS.
				String result=msg.obj.toString();		
				MessageBean msgBean=JSONObject.parseObject(result, MessageBean.class);
				
				if(msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS))
				{
					ToastUtil.showToast(FindPasswordActivity.this, "找回密码成功", Constance.SHOWTIME);
					// The stored session value is set to an empty string once the password has
					// changed.
					SharePrefrencesUtil.putStringValue(FindPasswordActivity.this, Constance.STR_SESSION, "");
					FindPasswordActivity.this.finish();
				}else{
					// On failure, the server's resmsg itself is used as the toast text.
					ToastUtil.showToast(FindPasswordActivity.this, msgBean.getResmsg(), Constance.SHOWTIME);
				}
				
				break;
						
			case Constance.FINDPSWD_CODE_WHAT:
				
				RegisterCodeBean findBean=JSONObject.parseObject(msg.obj.toString(),RegisterCodeBean.class);
				if(Constance.SERVER_RESMSG_SUCCESS.equals(findBean.getResmsg())){
					ToastUtil.showToast(FindPasswordActivity.this, "验证码已发送，请注意查收",Constance. SHOWTIME);
				}else{		
					ToastUtil.showToast(FindPasswordActivity.this, findBean.getResmsg(),Constance.SHOWTIME);
					// On refusal the timer is cancelled, and onTick(0) and onFinish are then
					// called directly, ending the countdown at once instead of waiting out the
					// remaining ticks.
					btnHelper.countDownTimer.cancel();
					btnHelper.countDownTimer.onTick(0);
					btnHelper.countDownTimer.onFinish();
				}
				
				break;
			}
		}
	}
	
	
	/**
	 * Consumes only the enter key, which hides the keyboard. Returning false for other keys lets
	 * them be handled normally.
	 */
	class OnEnterKeyListener implements View.OnKeyListener {        
		@Override        
		public boolean onKey(View v, int keyCode, KeyEvent event) {            
			// Hide the soft keyboard when the "enter" key is pressed
			boolean flag = false;             
			if (keyCode == KeyEvent.KEYCODE_ENTER) {   
				KeyBoardUtil.hideKeyBoard1(FindPasswordActivity.this, FindPasswordActivity.this);      
				flag = true;            
			}            
			return flag;        
		}    
	}  
}
