/*
 * Disables the button and runs a countdown on it, showing the seconds left on each tick. When the
 * countdown ends it re-enables the button, restores a "获取"-prefixed label and the red background,
 * then calls the optional finish listener. The constructor starts the first countdown, and start()
 * can run it again later.
 */
package com.solrenor.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.solrenor.R;

/**
 * @file CountDownButtonHelper.java
 * @description 验证码倒计时内不能重复获取
 */
public class CountDownButtonHelper {
    public CountDownTimer countDownTimer;//倒计时变量
    private Button button;//获取验证码按钮
    private OnFinishListener listener;//finish监听器

    /**
     * @param button         获取验证码按钮
     * @param defaultString  按钮默认显示字符
     * @param millisInFuture 倒计时总秒数
     * @param countDown      每隔几秒刷新一次
     */
    public CountDownButtonHelper(final Button button, final String defaultString, int millisInFuture, int countDown) {
        this.button = button;

        // Both arguments are in seconds and are multiplied as ints, so millisInFuture must stay
        // below about 2147483. The tick interval is 10 ms short of a whole second, so countDown 1
        // ticks every 990 ms.
        countDownTimer = new CountDownTimer(millisInFuture * 1000, countDown * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The extra 15 ms makes a value just under a whole second count as that second:
                // 59990 ms gives 60005 / 1000 = 60 rather than 59.
                button.setText((millisUntilFinished + 15) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("获取" + defaultString);
                button.setBackgroundResource(R.drawable.flow_path_idbutton_red);
                // The listener is read only when the countdown ends, so setting it after
                // construction still works.
                if(listener != null){
                    listener.finish();
                }
            }
        };
        // Because start runs here, the button is already disabled and counting before a caller can
        // attach a listener.
        start();
    }

    public void start(){
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener){
        this.listener = listener;
    }

    public interface OnFinishListener{
        void finish();
    }
}
