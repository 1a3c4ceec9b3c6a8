/*
 * Collects a phone number, SMS code, password and optional invite code, validates them locally,
 * and asks LoginService to request a code or register, passing a what code that InputHandler
 * switches on. The ParserUtil singleton is given inputHandler right before each LoginService call,
 * so replies tagged with REGISTER_CODE_WHAT or REGISTER_RESPONSE are handled here. On a successful
 * registration the user id is stored, FlowpathChooseActivity is opened and this screen finishes. A
 * "goOrNot" reply opens a dialog that can resend the registration without the invite code, reusing
 * the values captured at submit time. A second path posts directly through xUtils HttpUtils and
 * shares cookies through the static MyCookieStore.
 */
package com.solrenor.login;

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
import android.widget.TextView;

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
import com.solrenor.bean.CodeBean;
import com.solrenor.bean.MessageBean;
import com.solrenor.bean.RegisterBean;
import com.solrenor.bean.RegisterCodeBean;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.AgreementTempleteActivity;
import com.solrenor.info.SettingInfo;
import com.solrenor.service.LoginService;
import com.solrenor.util.CountDownButtonHelper;
import com.solrenor.util.DeviceUtil;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.KeyBoardUtil;
import com.solrenor.util.NetUtil;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;
import com.solrenor.util.Utils;
import com.solrenor.util.cookie.MyCookieStore;
import com.solrenor.view.CommentDialog;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 注册
 */
public class RegisterActivity extends Activity {

    /**
     * Built anew on each code request; InputHandler uses its timer to reset the code button when
     * the server refuses the request, so it is null until the code button has been tapped with a
     * phone number.
     */
    private CountDownButtonHelper btnHelper;

    /**
     * Progress dialog for registration; init creates it only when the network is up, so the submit
     * branch creates it if it is still null.
     */
    private Dialog registerDlg;

    private TextView hasRegister;

    private CheckBox autoLoginChbox;

    private EditText phoneNumEt;
    private EditText identifyCodeEt;
    private EditText pswdEt;
    private EditText inviteCodeEt;
    /**
     * Shared by both direct POST paths, so the cookie store configured for one request also
     * applies to later ones.
     */
    private HttpUtils httpUtils;

    private String urlRegister;

    private String urlRegisterCode;

    private Button codeBtn = null;     //验证码

    private SettingInfo settingInfo;

    private ImageView showPassIv;      //是否显示密码

    DefaultHttpClient dh;

    private InputHandler inputHandler;

    /**
     * Its parity decides password visibility: after an odd number of toggles the password shows,
     * after an even number it is masked.
     */
    private int count = 0;

    @ViewInject(R.id.register_phnum_del_iv)
    private ImageView phnumDelIv;

    @ViewInject(R.id.register_pswd_del_iv)
    private ImageView pswdDelIv;

    @ViewInject(R.id.register_rel)
    private RelativeLayout registerRel;

    /**
     * Snapshot of the inputs taken at submit; RegisterSureListener resends with these values
     * rather than reading the fields again.
     */
    String phoneStr;
    String codeStr;
    String pswdStr;
    String deviceidStr;

    public static int startCount = 1;
    /**
     * Page name reported to the analytics page start and end calls in onResume and onPause.
     */
    private String mPageName = "RegisterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // Must run after setContentView, because the @ViewInject fields are looked up in the
        // inflated layout.
        ViewUtils.inject(this);
        init();
    }

    private void init() {

        httpUtils = new HttpUtils();

        this.urlRegister = Constance.UrlHead + Constance.UrlRegister1;
        this.urlRegisterCode = Constance.UrlHead + Constance.UrlCode;

        inputHandler = new InputHandler();
        phoneNumEt = (EditText) findViewById(R.id.phoneNumber_et);
        identifyCodeEt = (EditText) findViewById(R.id.identifyCode_et);
        pswdEt = (EditText) findViewById(R.id.pswd_et);
        inviteCodeEt = (EditText) findViewById(R.id.invitecode_et);
        hasRegister = (TextView) findViewById(R.id.hasregisterTv);
        autoLoginChbox = (CheckBox) findViewById(R.id.autoLogin);
        codeBtn = (Button) findViewById(R.id.identifyCodeBtn);

        settingInfo = SettingInfo.getInstance();

        showPassIv = (ImageView) findViewById(R.id.showpass_iv);
        pswdEt.setOnKeyListener(new OnEnterKeyListener());

        // Without a connection only a toast is shown and registerDlg stays null.
        if (!NetUtil.hasNetworkConnected(this)) {
            ToastUtil.showToast(this, "请检查网络连接", Constance.SHOWTIME);
        } else {
            registerDlg = DialogUtil.showDialog2(this);
        }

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
     * Dispatches clicks by view id; the delete icons appear only when their field already holds
     * text.
     */
    public void performOnClick(View v) {
        switch (v.getId()) {
            case R.id.phoneNumber_et:

                if (!"".equals(phoneNumEt.getText().toString())) {
                    phnumDelIv.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.register_phnum_del_iv:
                phoneNumEt.setText("");
                phnumDelIv.setVisibility(View.GONE);
                break;

            case R.id.pswd_et:

                if (!"".equals(pswdEt.getText().toString())) {
                    pswdDelIv.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.register_pswd_del_iv:

                pswdEt.setText("");
                pswdDelIv.setVisibility(View.GONE);
                break;

            case R.id.register_rel:
                KeyBoardUtil.hideKeyBoard(RegisterActivity.this, registerRel);
                break;
            case R.id.showpass_iv:
                String currentPswd = pswdEt.getText().toString();
                // Toggles only when the password field is non-empty; for example the first tap
                // gives count 1 (odd, visible), the second gives 2 (even, masked).
                if (currentPswd != null && !currentPswd.equals("")) {
                    count++;
                    if (count % 2 != 0) {
                        pswdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        showPassIv.setImageResource(R.drawable.can_see);
                    } else {
                        pswdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        showPassIv.setImageResource(R.drawable.cant_see);
                    }
                }
                break;
            case R.id.identifyCodeBtn:
                if (phoneNumEt.getText().toString().equals("") || phoneNumEt.getText().toString() == null) {
                    ToastUtil.showToast(RegisterActivity.this, "请输入手机号", Constance.SHOWTIME);
                } else {
                    // Countdown helper attached to the code button, using Constance.STR_CODE_TIP
                    // as its text.
                    btnHelper = new CountDownButtonHelper(codeBtn, Constance.STR_CODE_TIP, 60, 1);
                    // Disabled at once so repeated taps cannot send another code request before
                    // the reply arrives.
                    codeBtn.setEnabled(false);
                    codeBtn.setBackgroundResource(R.drawable.btn_get_code_d);

                    // Routes the reply of the following request to inputHandler, where
                    // REGISTER_CODE_WHAT selects the code branch.
                    ParserUtil.getInstance().setHandler(inputHandler);
                    LoginService.getCode(this, phoneNumEt.getText().toString(), "1", Constance.REGISTER_CODE_WHAT);
                }
                break;
            case R.id.server_protocal:
                Intent pIntent = new Intent(RegisterActivity.this, AgreementTempleteActivity.class);
                pIntent.putExtra(Constance.STR_PROTOCAL, "3");
                startActivity(pIntent);
                break;
            case R.id.nextBtn:

                // Clears both delete icons before validation so none stays visible while the
                // request is running.
                pswdDelIv.setVisibility(View.GONE);
                phnumDelIv.setVisibility(View.GONE);

                if (!NetUtil.hasNetworkConnected(this)) {
                    ToastUtil.showToast(RegisterActivity.this, "请检查网络连接", Constance.SHOWTIME);
                } else {

                    // The checkbox acts as agreement to the service terms; submission stops here
                    // when it is unchecked.
                    if (!autoLoginChbox.isChecked()) {
                        ToastUtil.showToast(RegisterActivity.this, "请选择同意《服务协议》", 2000);
                    } else {
                        phoneStr = phoneNumEt.getText().toString();
                        codeStr = identifyCodeEt.getText().toString();
                        pswdStr = pswdEt.getText().toString();
                        deviceidStr = DeviceUtil.getDeviceID(RegisterActivity.this);

                        // Only the length is checked: "13800138000" (11 characters) passes, a
                        // 10-character entry is rejected, and non-digits are not checked.
                        if (phoneStr.length() != 11) {
                            ToastUtil.showToast(RegisterActivity.this, "请输入正确的手机号", Constance.SHOWTIME);
                        } else {
                            if (codeStr == null || codeStr.equals("")) {
                                ToastUtil.showToast(RegisterActivity.this, "请输入验证码 ", Constance.SHOWTIME);
                            } else {
                                // Accepts 6 to 20 characters inclusive; a 5-character password is
                                // rejected and a 20-character one passes.
                                if (pswdStr.length() < 6 || pswdStr.length() > 20) {
                                    ToastUtil.showToast(RegisterActivity.this, "密码格式不正确", Constance.SHOWTIME);
                                } else {
                                    String inviteCodeStr = inviteCodeEt.getText().toString();
                                    if (registerDlg == null) {
                                        registerDlg = DialogUtil.showDialog2(this);
                                    }
                                    registerDlg.show();
                                    MobclickAgent.onEvent(this, "nextBtn");
                                    ParserUtil.getInstance().setHandler(inputHandler);
                                    // The invite code is sent as typed and may be empty; the reply
                                    // arrives at InputHandler under REGISTER_RESPONSE.
                                    LoginService.UserRegister(this, phoneStr, pswdStr, codeStr, deviceidStr, Constance.SYSTEMTYPE, Constance.USER_REGISTER, Constance.REGISTER_RESPONSE, inviteCodeStr);
                                }
                            }
                        }
                    }
                }

                break;
            case R.id.hasregisterTv:
                // Finishing here means Back from the login screen does not return to registration.
                Intent hasRegsterIntent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(hasRegsterIntent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void registerCodeParams() {
        // Builds the code request with the phone number and type "1", the same type value passed
        // to LoginService.getCode.
        RequestParams params = null;
        if (params == null) {
            params = new RequestParams();
        }
        params.addBodyParameter(Constance.STR_PHONE, phoneNumEt.getText().toString());
        params.addBodyParameter(Constance.STR_TYPE, "1");
        doRegisterCodePost(urlRegisterCode, params);
    }

    /**
     * 获取验证码
     */
    private void doRegisterCodePost(String url, RequestParams params) {

        // Reuses the shared cookie store whenever one has been saved, so this request carries
        // cookies from earlier requests.
        if (MyCookieStore.cookieStore != null && (MyCookieStore.cookieStore != null || "[]".equals(MyCookieStore.cookieStore))) {

            httpUtils.configCookieStore(MyCookieStore.cookieStore);
            Log.v("cookie-config", "cookie store configured");
        }

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {

                        // Copies the client's cookie store into MyCookieStore after a successful
                        // response so later requests share the session.
                        dh = (DefaultHttpClient) httpUtils.getHttpClient();
                        MyCookieStore.cookieStore = dh.getCookieStore();
                        Log.v("cookie-dh", "cookie store updated");
                        CookieStore cs = dh.getCookieStore();
                        List<Cookie> cookies = cs.getCookies();
                        String sessionID = "";
                        // Looks for the cookie named JSESSIONID3 and stops at the first match;
                        // sessionID stays empty if none is found.
                        for (int i = 0; i < cookies.size(); i++) {
                            if ("JSESSIONID3".equals(cookies.get(i).getName())) {
                                sessionID = cookies.get(i).getValue();
                                break;
                            }
                        }

                        RegisterCodeBean regcodeBean = JSONObject.parseObject(arg0.result, RegisterCodeBean.class);
                        // On any reply other than the success message, the server text is shown
                        // and the code button is re-enabled with its normal background and label.
                        if (Constance.SERVER_RESMSG_SUCCESS.equals(regcodeBean.getResmsg())) {

                            ToastUtil.showToast(RegisterActivity.this, "验证码已发送，请注意查收", Constance.SHOWTIME);

                        } else {
                            ToastUtil.showToast(RegisterActivity.this, regcodeBean.getResmsg(), Constance.SHOWTIME);
                            codeBtn.setEnabled(true);
                            codeBtn.setBackgroundResource(R.drawable.btn_get_code_n);
                            codeBtn.setText("获取验证码");
                        }
                    }
                });
    }

    /**
     * 注册用户
     */
    private void registeUser() {
        // Sends phone, password, code, device id and the OS value; unlike the LoginService path,
        // no invite code is included.
        RequestParams params = new RequestParams();
        params.addBodyParameter(Constance.STR_PHONE, phoneNumEt.getText().toString());
        params.addBodyParameter(Constance.STR_PASSWORD, pswdEt.getText().toString());
        params.addBodyParameter(Constance.STR_CAPTCHA, identifyCodeEt.getText().toString());
        params.addBodyParameter(Constance.STR_DEVICENUM, DeviceUtil.getDeviceID(RegisterActivity.this));
        params.addBodyParameter(Constance.STR_OS, Constance.ANDROID);
        doRegisterUserPost(urlRegister, params);
    }

    private void doRegisterUserPost(String url, RequestParams params) {

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        RegisterBean registerBean = JSONObject.parseObject(arg0.result, RegisterBean.class);
                        // On success the user id is stored in preferences and the local database
                        // before moving on to FlowpathChooseActivity.
                        if (Constance.SERVER_RESMSG_SUCCESS.equals(registerBean.getResmsg())) {

                            ToastUtil.showToast(RegisterActivity.this, "注册成功", 1000);
                            SharePrefrencesUtil.putStringValue(RegisterActivity.this, Constance.STR_USERID, registerBean.getUserId());
                            Utils.saveUesrInfo2DB(getApplicationContext(), registerBean.getUserId(), phoneNumEt.getText().toString().trim(), "", "", false);
                            Intent intent = new Intent(RegisterActivity.this, FlowpathChooseActivity.class);
                            startActivity(intent);
                            // The first-login flag is cleared before finishing, so SettingInfo
                            // reports that this user has already registered.
                            SettingInfo.getInstance().setFirstLogin(false);
                            finish();
                        } else {
                            ToastUtil.showToast(RegisterActivity.this, registerBean.getResmsg(), Constance.SHOWTIME);
                        }
                    }
                });
    }

    /**
     * Handler 拿到注册内容回调
     */
    class InputHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Switches on the what codes that performOnClick passed to LoginService; msg.obj is
            // expected to hold the raw JSON reply as a string.
            switch (msg.what) {
                // 注册
                case Constance.REGISTER_RESPONSE:

                    MessageBean msgBean = JSONObject.parseObject(msg.obj.toString(), MessageBean.class);
                    if (msgBean.getResmsg().equals(Constance.SERVER_RESMSG_SUCCESS)) {
                        ToastUtil.showToast(RegisterActivity.this, "注册成功", 1000);
                        registerDlg.dismiss();
                        // Saves the phone number (trimmed) and the password (as typed) in
                        // preferences under the keys "phoneNum" and "pswd".
                        SharePrefrencesUtil.putStringValue(RegisterActivity.this, "phoneNum", phoneNumEt.getText().toString().trim());
                        SharePrefrencesUtil.putStringValue(RegisterActivity.this, "pswd", pswdEt.getText().toString());
                        // The reply is parsed a second time as a generic JSON object to read its
                        // "userId" field.
                        JSONObject parseObject = JSONObject.parseObject(msg.obj.toString());
                        Utils.saveUesrInfo2DB(getApplicationContext(), parseObject.getString("userId"), phoneNumEt.getText().toString().trim(), "", "", false);
                        Intent intent = new Intent(RegisterActivity.this, FlowpathChooseActivity.class);
                        startActivity(intent);
                        SettingInfo.getInstance().setFirstLogin(false);
                        finish();
                    } else {
                        // The progress dialog is dismissed on both branches, so a failure never
                        // leaves it showing.
                        registerDlg.dismiss();
                        // The reply "goOrNot" opens the invite-code dialog; any other message is
                        // shown as a toast.
                        if (msgBean.getResmsg().equals("goOrNot")) {
                            inviteCodeErrorDialog();
                        } else {
                            ToastUtil.showToast(RegisterActivity.this, msgBean.getResmsg(), Constance.SHOWTIME);
                        }
                    }

                    break;
                // 获取验证码
                case Constance.REGISTER_CODE_WHAT:

                    // Code-request replies are parsed as CodeBean; here the success message only
                    // shows a toast, because the countdown is already running.
                    CodeBean regcodeBean = JSONObject.parseObject(msg.obj.toString(), CodeBean.class);
                    if (Constance.SERVER_RESMSG_SUCCESS.equals(regcodeBean.getResmsg())) {

                        ToastUtil.showToast(RegisterActivity.this, "验证码已发送，请注意查收", Constance.SHOWTIME);

                    } else {
                        ToastUtil.showToast(RegisterActivity.this, regcodeBean.getResmsg(), Constance.SHOWTIME);
                        // Cancelling stops further ticks; calling onTick(0) and then onFinish
                        // moves the button at once to its finished state, so the user can request
                        // a new code.
                        btnHelper.countDownTimer.cancel();
                        btnHelper.countDownTimer.onTick(0);
                        btnHelper.countDownTimer.onFinish();
                    }

                    break;
            }
        }
    }

    class OnEnterKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter on the password field hides the keyboard and is consumed; other keys return
            // false and reach the field.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                KeyBoardUtil.hideKeyBoard1(RegisterActivity.this, RegisterActivity.this);
                return true;
            }
            return false;
        }
    }

    /**
     * 邀请码错误时弹框
     */
    private void inviteCodeErrorDialog() {
        // Builds the invite-code dialog from its own layout and passes the dialog to both button
        // listeners so each can dismiss it.
        final Dialog cmmentDialog = new CommentDialog(this, R.style.CommDialog);
        cmmentDialog.setContentView(R.layout.invitecodeerror_dialog);
        Button registerSure = (Button) cmmentDialog.findViewById(R.id.register_sure);
        Button registerCancel = (Button) cmmentDialog.findViewById(R.id.register_cancel);
        registerSure.setOnClickListener(new RegisterSureListener(cmmentDialog));
        registerCancel.setOnClickListener(new RegisterCancelListener(cmmentDialog));
        cmmentDialog.show();
    }

    /**
     * 好的，继续注册
     */
    class RegisterSureListener implements View.OnClickListener {
        Dialog sureDialog;

        /**
         * Holds the dialog so the click handler can close it before resending.
         */
        private RegisterSureListener(Dialog dialog) {
            this.sureDialog = dialog;
        }

        @Override
        public void onClick(View v) {
            sureDialog.dismiss();
            // Resends the registration with an empty invite code using the values captured at
            // submit; registerDlg is not shown again for this attempt.
            LoginService.UserRegister(RegisterActivity.this, phoneStr, pswdStr, codeStr, deviceidStr, Constance.SYSTEMTYPE, Constance.USER_REGISTER, Constance.REGISTER_RESPONSE, "");
        }
    }

    /**
     * 稍后再输，取消注册
     */
    class RegisterCancelListener implements View.OnClickListener {

        Dialog cancelDialog;

        private RegisterCancelListener(Dialog dialog) {
            this.cancelDialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Only closes the dialog; the inputs remain, so the user can correct the invite code
            // and submit again.
            cancelDialog.dismiss();
        }
    }
}
