/*
 * Resend button with a cooldown. startCountDown disables it and runs a 60-second CountDownTimer
 * that shows the remaining seconds on each tick. When the timer finishes, it restores the text
 * captured at construction and enables the button again. setEnabledGo lets input-driven enabling
 * through only while no timer is running.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取短信验证码的按钮: 点击发送后倒计时 60 秒, 期间不可点击并显示剩余秒数.
 */
public class DelayButton extends Button {
    private static final long DELAY_MILLIS = 60000L;
    private CharSequence normalText;
    private CountDownTimer timer;

    public DelayButton(Context context) {
        this(context, null);
    }

    public DelayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once, from XML; a later setText is not restored after a countdown.
        normalText = getText();
    }

    /**
     * 开始倒计时, 结束后恢复原文字并可再次点击.
     */
    public void startCountDown() {
        // A restart cancels the old timer so that two timers never write the text.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(DELAY_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the count starts at 60, not 59. For example, 59995ms gives (59995 +
                // 999) / 1000 = 60.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Cleared first, so setEnabledGo takes effect again once the countdown ends.
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * 按输入内容启用按钮; 倒计时中保持不可点击.
     */
    public void setEnabledGo(boolean enabled) {
        // A non-null timer means a countdown is running; the request is dropped, not saved for
        // later.
        if (timer == null) {
            setEnabled(enabled);
        }
    }
}
