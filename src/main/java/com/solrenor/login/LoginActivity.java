/*
 * Runs the phone-and-password login screen. It checks the input, shows a waiting dialog and passes
 * the credentials to LoginService, after registering a LoginHandler with ParserUtil; when a
 * LOGIN_WHAT reply comes in, it saves the account and opens a screen chosen by the returned user
 * status. onCreate inflates the layout, injects the annotated views, finds the other widgets and
 * builds the dialog. onResume then creates the handler and fills the form either from a
 * "changeUser" bundle or, once per instance, from saved preferences, and either path can log in on
 * its own. Shared preferences carry "rember", "phoneNum", "pswd", "logout" and "userStatus"
 * between runs.
 */
package com.solrenor.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.solrenor.R;
import com.solrenor.agent.AgentHome;
import com.solrenor.bean.LoginUserBean;
import com.solrenor.bean.MessageBean;
import com.solrenor.borrower.BorrowerActivity;
import com.solrenor.contances.Constance;
import com.solrenor.service.LoginService;
import com.solrenor.util.DeviceUtil;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.KeyBoardUtil;
import com.solrenor.util.NetUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.Utils;

/**
 * Fields marked with ViewInject stay null until ViewUtils.inject runs in onCreate; the other
 * widgets are found by id in init.
 */
@SuppressLint("NewApi") public class LoginActivity extends Activity { 
	//点击登录按钮
	private Button loginBtn;
	//手机号输入框
	private EditText numberEt;
	//清除手机号图标
	@ViewInject(R.id.login_phnum_del_iv)
	private ImageView loginPhnumDelIv;
	//清除密码图标
	@ViewInject(R.id.login_pswd_del_iv)
	private ImageView loginPswdDelIv;
	//密码输入框
	private EditText pswdEt;
	//登录页最上面的徽标布局，点击
	@ViewInject(R.id.login_rel)
	private RelativeLayout loginRel;
	// 记住密码复选框
	private CheckBox remChBox;
	//切换密码显示
	private ImageView pswdShowIv;
	//查看密码时判断点击次数
	private int count = 0;
	//保存的用户信息是否已读取
	private boolean userParamsRead = false;
	//用户状态
	private String userStatus;
    private HttpUtils httpUtils;
    //登录服务器地址
    private String urlLogin;
	/**
	 * Created anew in every onResume, so the handler given to ParserUtil before a login is always
	 * the one from the latest resume.
	 */
	private LoginHandler loginHandler;
	
    //闪屏启动图标
    @ViewInject(R.id.name_before_iv)
    private ImageView namebeforeIv;
    
    /**
     * Built once in init and shown before each login request; LoginHandler dismisses it on both
     * success and failure.
     */
    private Dialog loginDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// setContentView must come before ViewUtils.inject and init, because both look up views in
		// the inflated layout.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.login);
		
		// 获得指定类成员变量
		ViewUtils.inject(this);
		
		// init does not restore saved credentials; that happens in onResume, after loginHandler
		// exists.
		init();
	}

	/**
	 * 初始化界面
	 */
	private void init() {
		//读取存储的TOKEN
		SharePrefrencesUtil.getStringValue(this, "token");
		
		//创建网络工具类对象
		httpUtils = new HttpUtils();
		//登录服务器地址
		this.urlLogin = Constance.UrlHead + Constance.UrlLogin;
		
		//登录按钮
		loginBtn = (Button) findViewById(R.id.loginBtn);
		//用户名输入框
		numberEt = (EditText) findViewById(R.id.number_et);
		//密码输入框
		pswdEt = (EditText) findViewById(R.id.pswd_et);
		//是否记住密码
		remChBox = (CheckBox) findViewById(R.id.remberLogin_chbox);
		//查看密码
		pswdShowIv = (ImageView) findViewById(R.id.pswd_show_iv);
 
		/**********创建等待对话框*******************/
		loginDialog = DialogUtil.showDialog2(this);
        
		//密码按键监听 
		 pswdEt.setOnKeyListener(new OnEnterKeyListener());
		
		//如果没有网络，提示请检查网络
		if(!NetUtil.hasNetworkConnected(this)) {
			// Only a notice; the login button checks the connection again on each tap.
			ToastUtil.showToast(this, "请检查网络连接", Constance.SHOWTIME);
		}
	}
	
	/**
	 * 点击事件处理
	 * @param v
	 */
	public void performOnClick(View v) {
		// Dispatches on the id of the tapped view; ids not listed here fall through to default and
		// do nothing.
		switch (v.getId()) {
		case R.id.login_rel:
			KeyBoardUtil.hideKeyBoard(this,loginRel);
			break;
		//点击电话号码输入框
		case R.id.number_et:
			// The clear icon appears only if the field already holds text when it is tapped; an
			// empty field leaves the icon as it was.
			if(!"".equals(numberEt.getText().toString()))
			loginPhnumDelIv.setVisibility(View.VISIBLE);
		break;
		
		case R.id.login_phnum_del_iv:
			
			// Clearing the text also hides the icon, so it cannot stay visible over an empty
			// field.
			numberEt.setText("");
			
			loginPhnumDelIv.setVisibility(View.GONE);
			
			break;
		//点击密码输入框
		case R.id.pswd_et:
			if(!"".equals(pswdEt.getText().toString()))
			loginPswdDelIv.setVisibility(View.VISIBLE);
		break;
		
		case R.id.login_pswd_del_iv:
			
			pswdEt.setText("");
			
			loginPswdDelIv.setVisibility(View.GONE);
			
			break;	
		case R.id.pswd_show_iv:
			String pswdStr1 = pswdEt.getText().toString();
			// A tap on an empty password does not change count, so the next real tap still starts
			// from plain text.
			if ((pswdStr1 == null) || (pswdStr1.equals(""))) {
				break;
			} 
			count++;
			// Odd counts show plain text and even counts mask it: the first tap (count 1) reveals
			// the password, the second (count 2) hides it again.
			if (count % 2 != 0) {
				//明文
				pswdEt.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());  
				pswdShowIv.setImageResource(R.drawable.can_see);
			} else {
				//密文
				pswdEt.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				pswdShowIv.setImageResource(R.drawable.cant_see);
			}
			break;
		// 登录按钮
		case R.id.loginBtn:
			// The connection is checked before counting the event or starting a login, so an
			// offline tap only shows a toast.
			if(!NetUtil.hasNetworkConnected(this)) {
				ToastUtil.showToast(this, "请检查网络连接", Constance.SHOWTIME);
				break;
            }//友盟统计
			MobclickAgent.onEvent(this, "loginBtn");
			Log.e("id", DeviceUtil.getDeviceInfo(this));
			// 开始登录后台服务器
			startLogin();
			break;
		// 注册按钮
		case R.id.register:
			Intent reIntent = new Intent(LoginActivity.this,RegisterActivity.class);
			startActivity(reIntent);
			// Login is closed when going to registration, but it stays on the back stack under the
			// forgot-password screen.
			finish();
			break;
		//跳转到忘记密码页面 
		case R.id.forget_pswd:
			Intent pswdIntent = new Intent(LoginActivity.this,FindPasswordActivity.class);
			startActivity(pswdIntent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 开始登录后台服务器
	 */
	private void startLogin() {
		// 读取用户输入的信息，并判断
		String numStr = numberEt.getText().toString();
		// The checks run in order: phone empty, phone length, password empty, password length;
		// only the first failing check shows its toast.
		String pswdStr = pswdEt.getText().toString();
		//判断用户名是否输入正确
		if (numStr != null && !numStr.equals("")) {
			// The phone number must be exactly 11 characters; for example, "13800" (5 characters)
			// is rejected, and no digit check is made.
			if (numStr.length() != 11) {
				ToastUtil.showToast(this, "请输入正确的手机号", 2000);
			} else {
				//判断密码是否输入正确
				if (pswdStr != null && !pswdStr.equals("")) {
					// The allowed password length is 6 to 20 characters, inclusive; for example, 5
					// characters is rejected and 20 is accepted.
					if (pswdStr.length() < 6 || pswdStr.length() > 20) {
						ToastUtil.showToast(this, "请输入正确的密码", 2000);
					} else {
						//显示dialog
						loginDialog.show();
						// The handler must be registered before the request is sent, because the
						// reply is handled in LoginHandler under the same LOGIN_WHAT code passed
						// below.
						ParserUtil.getInstance().setHandler(loginHandler);
						//登录
						LoginService.UserRegister(this, numStr, pswdStr, null,
								DeviceUtil.getDeviceID(this),
								Constance.SYSTEMTYPE, Constance.USER_LOGIN, Constance.LOGIN_WHAT,null);
					}
				} else {
					ToastUtil.showToast(this, "请输入正确的密码", 2000);
				}
			}
		} else {
			ToastUtil.showToast(this, "请输入正确的手机号 ", 2000);
		}
	}
	
	private void loginParams() {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_PHONE,numberEt.getText().toString());
		params.addBodyParameter(Constance.STR_PASSWORD, pswdEt.getText().toString());
		params.addBodyParameter(Constance.STR_DEVICENUM, DeviceUtil.getDeviceID(this));
		params.addBodyParameter(Constance.STR_OS, Constance.ANDROID);

		doLoginPost(urlLogin, params);
	}
	

	/**
	 * 登陆请求处理返回信息
	 * @param url
	 * @param params
	 */
	private void doLoginPost(String url, RequestParams params) {
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println("00..00");
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						LoginUserBean loginUserBean = JSONObject.parseObject(
								info.result, LoginUserBean.class);
						if (Constance.SERVER_RESMSG_SUCCESS.equals(loginUserBean
								.getResmsg())) {
							ToastUtil.showToast(LoginActivity.this, "登录成功", 2000);
							userStatus = loginUserBean.getUserStatus();
							// 读取用户输入的信息
							String numStr = numberEt.getText().toString();
							String pswdStr = pswdEt.getText().toString();
							//保存该用户名，记住密码时保存密码
							SharePrefrencesUtil.putStringValue(LoginActivity.this,
									"phoneNum", numStr);
							SharePrefrencesUtil.putStringValue(LoginActivity.this,
									"pswd", remChBox.isChecked() ? pswdStr : null);
							SharePrefrencesUtil.putStringValue(LoginActivity.this,Constance.STR_USERID, loginUserBean.getUserId());
							//判断“记住密码”复选框选中否
							if (remChBox.isChecked()) {
								//记录密码
								SharePrefrencesUtil.putStringValue(
										LoginActivity.this, "rember", "0");
							} else {
								//不记录密码
								SharePrefrencesUtil.putStringValue(
										LoginActivity.this, "rember","1");
							}
							//将用户信息存储到数据库
							Utils.saveUesrInfo2DB(getApplicationContext(), loginUserBean.getUserId(), numStr, remChBox.isChecked() ? pswdStr : "", loginUserBean.getUserStatus(), remChBox.isChecked());
							
							
							Intent logIntent = new Intent();

							// 去选择界面
							Class<?> logClzz;
							if (Constance.SERVER_USERSTATUS_BORROWER
									.equals(userStatus)) {
								logClzz = BorrowerActivity.class;
							} else if (Constance.SERVER_USERSTATUS_AGENT
									.equals(userStatus)) {
								logClzz = AgentHome.class;
							} else {
								logClzz = FlowpathChooseActivity.class;
							}
							// 将用户状态保存起来
							SharePrefrencesUtil.putStringValue(LoginActivity.this,
									"userStatus", userStatus);

							// 启动页面跳转
							logIntent.setClass(LoginActivity.this, logClzz);
							logIntent.putExtra("firstIn", "1");
							startActivity(logIntent);
						} else {
							ToastUtil.showToast(LoginActivity.this,
									loginUserBean.getResmsg(), 2000);
						}
					}
				});
	}
	
	
	/**
	 * 读取该用户是否记住密码和他的用户名、密码
	 */
	private void readUserParams() {
		//读取该用户的用户名和密码是否保存过
		String isRember = SharePrefrencesUtil.getStringValue(this, "rember");
		//判断记住密码按钮是否被点击
		if ("0".equals(isRember)) {
			
			//读取保存的用户信息
			String phoneStr = SharePrefrencesUtil.getStringValue(this, "phoneNum");
			
			//读取保存的密码
			String pswdStr = SharePrefrencesUtil.getStringValue(this, "pswd");
			
			// The stored phone and password are put back into the form, and the box is checked, so
			// that a later successful login keeps saving the password.
			numberEt.setText(phoneStr);
			pswdEt.setText(pswdStr);
			remChBox.setChecked(true);

			//判断是否是从注销页面跳转过来的
			if(!SharePrefrencesUtil.getRunCount(LoginActivity.this, Constance.FIRSTRUN))
			try {
			// An automatic login happens only if the FIRSTRUN check returns false, no "logout"
			// flag is stored and the intent does not ask for ReLogin; the if statement above
			// governs this whole try block.
			if	(SharePrefrencesUtil.getStringValue(this, "logout") == null && !getIntent().getBooleanExtra(Constance.ReLogin, false)){
				//显示dialog
				loginDialog.show();
				ParserUtil.getInstance().setHandler(loginHandler);
				//登录
				LoginService.UserRegister(this, phoneStr, pswdStr, null,
						DeviceUtil.getDeviceID(this),
						Constance.SYSTEMTYPE, Constance.USER_LOGIN, Constance.LOGIN_WHAT,null);
			}
			} catch(Exception e) {
				
			}
		}
		
		SharePrefrencesUtil.getStringValue(this, "token");
	}
	
	/**
	 * 按返回键时退出应用
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the whole process rather than returning to an earlier activity; every other
		// key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 直接退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			return true;
		} else{
			return super.onKeyDown(keyCode, event);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
		// A new handler is made before the branches below, because each of them may send a login
		// that replies to it.
		loginHandler = new LoginHandler();
		 MobclickAgent.onPageStart(mPageName);
	     MobclickAgent.onResume(this);
	     // A "changeUser" bundle overrides the saved preferences; because it comes from the
	     // launching intent, this branch runs again on every resume of this instance.
	     Bundle changeUserBundle = getIntent().getBundleExtra("changeUser");
	     Log.e("logout*=*", "=="+SharePrefrencesUtil.getStringValue(this, "logout")+"**b="+changeUserBundle+"b" +SharePrefrencesUtil.getRunCount(LoginActivity.this, Constance.FIRSTRUN+"*"));
	     if(changeUserBundle != null){
	    	 numberEt.setText(changeUserBundle.getString("phone", ""));
	    	  boolean isRember = changeUserBundle.getBoolean("rember", false);
		    	remChBox.setChecked(isRember);
		    	// A stored password is filled in, and an automatic login is tried, only when the
		    	// bundle's "rember" is true; otherwise the password field is emptied.
		    	if(isRember) {
		    		pswdEt.setText(changeUserBundle.getString("passwd", ""));
		    		if(!SharePrefrencesUtil.getRunCount(LoginActivity.this, Constance.FIRSTRUN)){
		    			Log.e("logout**", "=="+SharePrefrencesUtil.getStringValue(this, "logout")+"**");
		    			   // Even with a remembered password, a stored "logout" flag stops the
		    			   // automatic login and leaves the filled form for the user.
		    			   if	(SharePrefrencesUtil.getStringValue(this, "logout") == null){
		    				   loginDialog.show();
		    				ParserUtil.getInstance().setHandler(loginHandler);
		    				//登录
		    				LoginService.UserRegister(this, changeUserBundle.getString("phone", ""), changeUserBundle.getString("passwd", ""), null,
		    						DeviceUtil.getDeviceID(this),
		    						Constance.SYSTEMTYPE, Constance.USER_LOGIN, Constance.LOGIN_WHAT,null);
		    			}
		    			}
		    		}
		    	else {
		    		pswdEt.setText("");
		    	}
	    	
	     }else if(!userParamsRead){
	    	 // The flag is set before reading, so saved credentials are restored, and an automatic
	    	 // login tried, at most once per instance, not again after coming back from another
	    	 // screen.
	    	 userParamsRead = true;
	    	 readUserParams();
	     }
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	    // This pairs with onPageStart in onResume, using the same mPageName, so the page timing
	    // opens and closes each visit.
	    MobclickAgent.onPageEnd(mPageName);
	}
	/**
	 * 登录消息处理器
	 *
	 */
	class LoginHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only LOGIN_WHAT messages are handled; all other codes are ignored.
			switch (msg.what) {
			case Constance.LOGIN_WHAT:
				// json解析 拿到用户状态
				Object obj = msg.obj;
				
				// msg.obj is read as JSON twice: as a MessageBean for the result message and user
				// status, and below as a raw JSONObject for userId.
				MessageBean msgbean = JSONObject.parseObject(
						msg.obj.toString(), MessageBean.class);

				// Success means the result message equals SERVER_RESMSG_SUCCESS; any other message
				// is shown to the user in the else branch.
				if (msgbean.getResmsg()
						.equals(Constance.SERVER_RESMSG_SUCCESS)) {
					// 服务器请求成功
					ToastUtil.showToast(LoginActivity.this, "登录成功", 2000);
					//将对话框隐藏掉
					loginDialog.dismiss();
					
					// 读取用户输入的信息
					userStatus = msgbean.getUserStatus();
					// The saved values come from what is in the form now, which is also what an
					// automatic login filled in.
					String numStr = numberEt.getText().toString();
					String pswdStr = pswdEt.getText().toString();
					//保存该用户名，记住密码时保存密码
					SharePrefrencesUtil.putStringValue(LoginActivity.this,"phoneNum", numStr);
					// With the box unchecked, null is stored as "pswd", so a later readUserParams
					// has no password to fill.
					SharePrefrencesUtil.putStringValue(LoginActivity.this,"pswd", remChBox.isChecked() ? pswdStr : null);
					//判断“记住密码”复选框选中否
					if (remChBox.isChecked()) {
						//记录密码
						SharePrefrencesUtil.putStringValue(
								LoginActivity.this, "rember", "0");
						//清除注销标识
						SharePrefrencesUtil.putStringValue(
							LoginActivity.this, "logout", null);
						// The "logout" flag is cleared only when the password is remembered, which
						// makes automatic login possible again on the next start.
						Log.e("lonout", "lonout--"+SharePrefrencesUtil.getStringValue(LoginActivity.this, "logout"));
					} else {
						//不记录密码
						SharePrefrencesUtil.putStringValue(
								LoginActivity.this, "rember","1");
						Log.e("BUJIZHU", "MIMA");
					}
					

					// The user id is read only from this raw object, and the database row gets an
					// empty password when the box is unchecked.
					JSONObject parseObject = JSONObject.parseObject(obj.toString());
					
					
					//将用户信息存储到数据库
					Utils.saveUesrInfo2DB(getApplicationContext(), parseObject.getString("userId"), numStr, remChBox.isChecked() ? pswdStr : "", parseObject.getString("userStatus"), remChBox.isChecked());
					
					
					// 跳转到主界面
					Intent logIntent = new Intent();
					// 去选择界面
					Class<?> logClzz;
					// The status decides the next screen: borrower opens BorrowerActivity, agent
					// opens AgentHome, and anything else, including null, opens
					// FlowpathChooseActivity.
					if (Constance.SERVER_USERSTATUS_BORROWER
							.equals(userStatus)) {
						logClzz = BorrowerActivity.class;
					} else if (Constance.SERVER_USERSTATUS_AGENT
							.equals(userStatus)) {
						logClzz = AgentHome.class;
					} else {
						logClzz = FlowpathChooseActivity.class;
					}
					// 将用户状态保存起来
					SharePrefrencesUtil.putStringValue(LoginActivity.this,
							"userStatus", userStatus);
					
					// 启动页面跳转
					logIntent.setClass(LoginActivity.this, logClzz);
					logIntent.putExtra("firstIn", "1");
					// The login screen is not finished here, so it stays below the opened screen.
					startActivity(logIntent);
				} else {
					// 服务器请求失败
					ToastUtil.showToast(LoginActivity.this,
							msgbean.getResmsg(), Constance.SHOWTIME);
					//将对话框隐藏掉
					loginDialog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	}
    
    /**
     * 监听回车键
     *
     */
	class OnEnterKeyListener implements View.OnKeyListener {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter is consumed for both its down and up events and only hides the keyboard; it
			// does not start a login.
			if(keyCode == KeyEvent.KEYCODE_ENTER) {
				Log.e("enter", "enter");
				KeyBoardUtil.hideKeyBoard1(LoginActivity.this, LoginActivity.this);
				return true; 
			} else
			return false;
		}
	}
    
	/**
     * 友盟页面统计名称
     */
    private String mPageName = "LoginActivity";
}
