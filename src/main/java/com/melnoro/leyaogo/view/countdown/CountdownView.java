/*
 * TextView that runs a CountDownTimer ticking once a second and shows the remaining time. start
 * resets everything and records an end time on the elapsed-realtime clock. Detaching cancels a
 * running timer and marks it paused; reattaching restarts it from that end time, so time keeps
 * passing while the view is off screen. The interval listener fires on a tick once at least
 * interval ms have passed since its last call, and the end listener fires when the timer finishes.
 */
package com.melnoro.leyaogo.view.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时, 以 时:分:秒 显示剩余时间; 可监听结束和按间隔回调剩余时间.
 */
public class CountdownView extends TextView {
    /**
     * Non-null only while a countdown is running; onFinish and detaching both clear it.
     */
    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;
    private OnCountdownIntervalListener onCountdownIntervalListener;
    private long interval;
    /**
     * Remaining time at the last interval callback, or at start. The next callback is measured
     * from this baseline.
     */
    private long lastIntervalRemain;
    private long endTime;
    private boolean pausedByDetach;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时, 重复调用时从新的剩余时间重新开始
     *
     * @param millis 剩余毫秒数
     */
    public void start(long millis) {
        if (timer != null) {
            // The old timer is cancelled first so two timers never update the text at once.
            timer.cancel();
        }
        showRemain(millis);
        lastIntervalRemain = millis;
        // Stored so a reattach can work out how much time is truly left.
        endTime = SystemClock.elapsedRealtime() + millis;
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemain(millisUntilFinished);
                // Example: with interval 5000 starting from 60000, the ticks near 59000 to 56000
                // are skipped. The callback fires once the remaining time is 55000 or lower, and
                // that value becomes the new baseline. With interval 0, every tick fires.
                if (onCountdownIntervalListener != null && lastIntervalRemain - millisUntilFinished >= interval) {
                    lastIntervalRemain = millisUntilFinished;
                    onCountdownIntervalListener.onInterval(CountdownView.this, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared here, so a later detach does not mark an already finished countdown as
                // paused.
                timer = null;
                showRemain(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedByDetach) {
            pausedByDetach = false;
            // start overwrites lastIntervalRemain, so the old baseline is saved and then restored
            // to keep interval timing across the pause.
            long last = lastIntervalRemain;
            // When the end time passed while detached, this starts with 0, and the countdown
            // finishes at once and calls the end listener.
            start(Math.max(0L, endTime - SystemClock.elapsedRealtime()));
            lastIntervalRemain = last;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // Only a running timer is paused, so a view detached after its countdown ended stays
            // finished.
            timer.cancel();
            timer = null;
            pausedByDetach = true;
        }
        super.onDetachedFromWindow();
    }

    private void showRemain(long millis) {
        // Rounds up to whole seconds, so 1 ms left still shows 00:00:01. Example: 3725000 ms gives
        // 3725 s and shows 01:02:05. Hours above 99 simply print more digits.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    /**
     * lastIntervalRemain is not reset here, so setting this during a countdown measures from the
     * existing baseline.
     */
    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener onCountdownIntervalListener) {
        this.interval = interval;
        this.onCountdownIntervalListener = onCountdownIntervalListener;
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView countdownView);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView countdownView, long remainTime);
    }
}
