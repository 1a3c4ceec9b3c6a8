/*
 * Lets the user edit a nickname, check it locally, and submit it with the current user id through
 * BorrowerService. The reply comes back later as a Message on the handler that init gives to the
 * ParserUtil singleton. A "success" reply opens the basic-info message screen and finishes this
 * one; any other reply shows a failure toast. Touching the field clears its hint and shows the
 * cursor.
 */
package com.solrenor.borrower;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.contances.Constance;
import com.solrenor.message.MessageManageBasicInfoActivity;
import com.solrenor.service.BorrowerService;
import com.solrenor.util.ParserUtil;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/**
 * 修改中心昵称Activity
 */
public class BorrwerCententName extends Activity {
    @ViewInject(R.id.agent_centent_name)
    private EditText nickName;//昵称编辑
    /**
     * Read in onCreate and read again from preferences on each submit.
     */
    private String userId;
    private BorrwerCententNameHandler mBorrwerCententNameHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_center_name);
		ViewUtils.inject(this);
        userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
        init();
    }

    //初始化数据
    private void init() {
        mBorrwerCententNameHandler = new BorrwerCententNameHandler();
        // Replies to the submit request reach this screen through the handler given to the
        // ParserUtil singleton here.
        ParserUtil.getInstance().setHandler(mBorrwerCententNameHandler);
        nickName.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                nickName.setHint("");
                nickName.setCursorVisible(true);
                // Returning false does not consume the touch, so the EditText still takes focus
                // and handles it as usual.
                return false;
            }
        });
    }

    public void performOnClick(View v) {
        switch (v.getId()) {
            case R.id.name_cen_callBack:
                //点击回退
                finish();
                break;
            case R.id.nameCenBut:
                String nickStr = nickName.getText().toString().trim();
                userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
                int letterCount = 0;
                int chineseCount = 0;
                int numberCount = 0;
                // Each character is tested as a letter, then a digit, then a Chinese character in
                // the given range. Any other character, including a space inside the name, stops
                // the submit with a format toast.
                char[] charArray = nickStr.toCharArray();
                String chineseReg = "[\u4e00-\u9fa5]";//中文正则表达式
                String numberReg = "\\d";//数字正则表达式
                String letterReg = "[a-zA-Z]";//英文正则表达式
                boolean existIllegalChar = false;
                for (int i = 0; i < charArray.length; i++) {
                    String s = String.valueOf(charArray[i]);
                    //判断含有数字、字母、汉字的个数
                    if (s.matches(letterReg)) {
                        letterCount++;
                    } else if (s.matches(numberReg)) {
                        numberCount++;
                    } else if (s.matches(chineseReg)) {
                        chineseCount++;
                    } else {
                        ToastUtil.showToast(this, "昵称格式不正确，请重新输入", 2000);
                        return;
                    }
                }
                //英文、数字、汉字混合不超过8个字符(汉字计2个字符)时提交
                if (!"".equals(nickStr) && !existIllegalChar && letterCount <= 8 && numberCount <= 8 && chineseCount <= 4 && letterCount + numberCount + chineseCount * 2 <= 8) {
                    // 提交昵称修改请求
                    BorrowerService.getBorrowCentetNameInfo(
                            userId, nickStr);
                } else if (!"".equals(nickStr) && nickStr != null) {
                    // Reached when the name is non-empty but too long. Letters and digits weigh 1
                    // each and Chinese characters 2, with a total of at most 8. For example, 3
                    // Chinese characters plus 3 letters weigh 9 and land here, while 2 Chinese
                    // characters plus 4 digits weigh 8 and are submitted.
                    ToastUtil.showToast(this, "昵称超长，请重新输入", 2000);
                } else {
                    // Reached when the trimmed input is empty, including input that was only
                    // spaces, because the character loop then never runs.
                    ToastUtil.showToast(this, "请输入昵称", 2000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解析网络请求数据
     */
    class BorrwerCententNameHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 21 carries the name-change reply as a String; only the exact value
                // "success" counts as success.
                case 21:
                    // The cast needs obj to be a String or null; null falls through to the failure
                    // toast.
                    String response = (String) msg.obj;
                    if ("success".equals(response)) {
                        // 提交成功请求跳转界面
                        Intent nameCenIntent = new Intent(BorrwerCententName.this, MessageManageBasicInfoActivity.class);
                        // The next screen is started before this one finishes, so the name screen
                        // does not stay on the back stack.
                        startActivity(nameCenIntent);
                        ToastUtil.showToast(BorrwerCententName.this, "修改成功", 1000);
                        finish();
                    } else {
                        ToastUtil.showToast(BorrwerCententName.this, "修改不成功", 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
