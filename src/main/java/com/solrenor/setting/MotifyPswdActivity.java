/*
 * Lets a signed-in user change the login password in two steps: ask for a check code, then submit
 * the old password, the new password and the code. performOnClick checks the fields. When a code
 * is requested, it starts a Timer whose task runs once a second on a background thread and posts
 * messages to MotifyPswdHandler, which updates the button on the main thread. The same handler
 * receives the server's answer to the change request. checkCount and timer are shared between the
 * timer thread and the UI, and onDestroy cancels the timer when the screen goes away.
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

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.bean.UserInfo;
import com.solrenor.contances.Constance;
import com.solrenor.custom.CustomDialogNew;
import com.solrenor.login.LoginActivity;
import com.solrenor.service.SettingService;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改登录密码
 */
public class MotifyPswdActivity extends Activity {
    /**
     * Read once in onCreate. It is sent with the code request and used to find the local UserInfo
     * row whose phone goes with the change request.
     */
    private String userId;
    @ViewInject(R.id.modify_et_checkcode)
    private EditText checkCode;//验证码
    @ViewInject(R.id.modify_et_new)
    private EditText newPwd;//新密码
    @ViewInject(R.id.modify_et_old)
    private EditText oldPwd;//旧密码
    @ViewInject(R.id.modify_btn_checkcode)
    private Button btnCheckCode;

    private ImageView pswdShowIv;//密码查看逻辑按钮

    /**
     * Created on the main thread in onCreate, so messages posted from the timer thread are handled
     * on the main thread, where the button may be changed.
     */
    private MotifyPswdHandler modifyPswdHandler;
    private Timer timer;
    /**
     * Seconds left. The timer thread writes it and the handler reads it when drawing the label. It
     * is reset to 60 on each accepted code request.
     */
    private int checkCount;//验证码60秒倒计时
    /**
     * Tap counter for the visibility toggle; only whether it is odd or even matters.
     */
    private int count = 0;

    /**
     * Registers this activity's handler with the shared ParserUtil singleton, so server replies
     * for this screen (what MOIFY_PSWD) arrive here. The handler must exist before registration,
     * which is why it is created first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.motifypswd);
        modifyPswdHandler = new MotifyPswdHandler();
        ViewUtils.inject(this);
        ParserUtil.getInstance().setHandler(modifyPswdHandler);
        userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
        pswdShowIv = (ImageView) findViewById(R.id.phone_motifpsed);
    }

    public void performOnClick(View v) {
        switch (v.getId()) {
            case R.id.motify_pswd_back:
                finish();
                break;
            case R.id.phone_motifpsed:
                // Odd counts show the new password in plain text and even counts mask it again, so
                // the first tap reveals it.
                // The text is read from the new-password field, the same field the visibility
                // toggle below is applied to.
                String newPswdStr = newPwd.getText().toString();
                // An empty field is ignored, so the counter and icon stay as they are while
                // nothing is typed.
                if (newPswdStr == null || newPswdStr.equals("")) {
                    break;
                }
                count++;
                if (count % 2 != 0) {
                    newPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pswdShowIv.setImageResource(R.drawable.can_see_gray);
                } else {
                    newPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pswdShowIv.setImageResource(R.drawable.can_see);
                }
                break;
            // The checks run in order, and the first one that fails shows its toast. A code is
            // requested only when the old password is non-empty, the new one has 6 to 20
            // characters and differs from the old. For example, old "abc123" with new "abc123"
            // only shows "不能与原密码相同".
            case R.id.modify_btn_checkcode: {
                String oldPwdStri = oldPwd.getText().toString().trim();
                String newPwdStri = newPwd.getText().toString().trim();
                // The "pswd" preference is null when the password was not remembered.
                String pswdStr = SharePrefrencesUtil.getStringValue(this, "pswd");
                if ("".equals(oldPwdStri)) {
                    ToastUtil.showToast(this, "请输入原密码", 1000);
                } else if ("".equals(newPwdStri)) {
                    ToastUtil.showToast(this, "请输入新密码", 1000);
                } else if (newPwdStri.length() < 6 || newPwdStri.length() > 20) {
                    ToastUtil.showToast(this, "新密码格式不正确", 2000);
                } else if (newPwdStri.equals(oldPwdStri)) {
                    ToastUtil.showToast(this, "不能与原密码相同", 1000);
                } else if (newPwdStri.length() < 6 || newPwdStri.length() > 20) {
                    ToastUtil.showToast(this, "请先输入密码", 1000);
                } else {
                    // The countdown starts right after the request is sent and does not wait for
                    // any reply.
                    SettingService.getModifyCheckCode(userId);
                    checkCount = 60;
                    // Trace: checkCount is 60 and the first run comes at once (delay 0), drops it
                    // to 59 and sends what 0, so the label reads "获取验证码 59". After 60 runs it is
                    // 0, and the next run, about 60 seconds after the tap, sends what 1 and
                    // cancels the timer.
                    TimerTask countdownTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            if (checkCount <= 0) {
                                msg.what = 1;
                                modifyPswdHandler.sendMessage(msg);
                                // onDestroy may already have cancelled the timer and set this
                                // field to null.
                                if (timer != null) {
                                    timer.cancel();
                                }
                            } else {
                                msg.what = 0;
                                checkCount--;
                                modifyPswdHandler.sendMessage(msg);
                            }
                        }
                    };
                    // The button stays grey and disabled until the what 1 message enables it
                    // again, so no second countdown can start while one is running.
                    btnCheckCode.setEnabled(false);
                    btnCheckCode.setBackgroundResource(R.drawable.flow_path_idbutton_gray);
                    // A new Timer is made for each request because a cancelled Timer cannot
                    // schedule tasks again.
                    timer = new Timer();
                    timer.schedule(countdownTask, 0, 1000);
                }
            }
            break;
            // If the first four checks pass but the last condition fails, nothing happens and no
            // toast is shown. For example, an old password "abcd" passes the empty check but fails
            // the 6 to 20 length rule, as does a check code longer than 6 characters.
            case R.id.modify_btn_finish_pass: {
                String oldPwdStr = oldPwd.getText().toString().trim();
                String newPwdStr = newPwd.getText().toString().trim();
                String checkCodeStr = checkCode.getText().toString().trim();
                if (oldPwdStr == null || oldPwdStr.equals("")) {
                    ToastUtil.showToast(this, "请输入原密码  ", 2000);
                } else if (newPwdStr == null || newPwdStr.equals("")) {
                    ToastUtil.showToast(this, "请输入新密码 ", 2000);
                } else if (newPwdStr.length() < 6 || newPwdStr.length() > 20) {
                    ToastUtil.showToast(this, "新密码格式不正确", 2000);
                } else if (checkCodeStr == null || checkCodeStr.equals("")) {
                    ToastUtil.showToast(this, "请输入验证码 ", 2000);
                } else if (oldPwdStr.length() >= 6 && oldPwdStr.length() <= 20 && newPwdStr.length() >= 6 && newPwdStr.length() <= 20 && checkCodeStr.length() > 0 && checkCodeStr.length() <= 6) {
                    try {
                        // Looks up the user in the local database through xUtils. If no row
                        // matches userId, no request is sent and nothing is shown.
                        DbUtils db = DbUtils.create(getApplicationContext());
                        UserInfo user = db.findFirst(Selector.from(UserInfo.class).where("userId", "=", userId));
                        if (user != null) {
                            SettingService.setModifyPwd(user.getPhone(), oldPwdStr, newPwdStr, checkCodeStr);
                        }
                    } catch (Exception e) {
                        // Database errors are only printed, so the user gets no message.
                        e.printStackTrace();
                    }
                }
            }
            break;
        }
    }

    /**
     * Receives both the server result (MOIFY_PSWD) and the countdown ticks (0 and 1). Non-static,
     * so it refers to this activity's views.
     */
    class MotifyPswdHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case labels must be distinct constants, so Constance.MOIFY_PSWD cannot equal the
            // tick codes 0 and 1.
            switch (msg.what) {
                case Constance.MOIFY_PSWD://修改密码
                    String str = (String) msg.obj;
                    // Only the exact text "success" counts as done. Any other reply text is shown
                    // as a toast.
                    if ("success".equals(str)) {
                        CustomDialogNew.Builder builder = new CustomDialogNew.Builder(MotifyPswdActivity.this);
                        builder.setMessage("您的操作已成功完成");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Opens the login screen with the ReLogin extra set to true; this
                                // activity is not finished here.
                                startActivity(new Intent(MotifyPswdActivity.this, LoginActivity.class).putExtra(Constance.ReLogin, true));
                            }
                        });
                        builder.create().show();
                    } else {
                        ToastUtil.showToast(MotifyPswdActivity.this, str, 1000);
                    }
                    break;
                case 0:
                    // Shows checkCount as it is when the message is handled, which can be lower
                    // than when the message was sent.
                    btnCheckCode.setText("获取验证码 " + checkCount);
                    break;
                case 1:
                    btnCheckCode.setText("获取验证码");
                    btnCheckCode.setEnabled(true);
                    btnCheckCode.setBackgroundResource(R.drawable.flow_path_idbutton_red);
                    break;

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending ticks. Clearing the field lets the timer task's null check
        // skip a second cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
