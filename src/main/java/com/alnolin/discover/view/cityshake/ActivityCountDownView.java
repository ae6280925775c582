/*
 * Shows a days, hours, minutes and seconds countdown to a target time as pairs of digit images.
 * setTime stores the target and starts a Handler loop that redraws once a second from
 * DateUtils.getDistanceTimes. When the target has passed, every digit shows 0. init must bind the
 * digit views before any update, and the loop stops when the view leaves its window.
 */
package com.alnolin.discover.view.cityshake;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.DateUtils;

/**
 * 活动倒计时
 */

public class ActivityCountDownView extends LinearLayout {

    /**
     * Target moment in epoch milliseconds, compared with System.currentTimeMillis(); written only
     * by setTime and read on every tick.
     */
    long countDownTime;

    ImageView iv_day1;
    ImageView iv_day2;
    ImageView iv_hour1;
    ImageView iv_hour2;
    ImageView iv_minute1;
    ImageView iv_minute2;
    ImageView iv_second1;
    ImageView iv_second2;

    /**
     * Index n holds the image for digit n, so only 0 to 9 are valid indexes.
     */
    int[] numberRes = new int[]{R.mipmap.zlb_num_0, R.mipmap.zlb_num_1, R.mipmap.zlb_num_2, R.mipmap.zlb_num_3,
            R.mipmap.zlb_num_4, R.mipmap.zlb_num_5, R.mipmap.zlb_num_6, R.mipmap.zlb_num_7, R.mipmap.zlb_num_8, R.mipmap.zlb_num_9};


    /**
     * Each message is one tick: redraw, then queue the next tick a second later while time
     * remains; otherwise show zeros and queue nothing, which ends the loop.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            updateNumberData(DateUtils.getDistanceTimes(System.currentTimeMillis(), countDownTime));
            if (countDownTime - System.currentTimeMillis() > 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                updateNumberData(null);
            }
            return false;
        }
    });

    public ActivityCountDownView(Context context) {
        super(context);
        init();
    }

    public ActivityCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivityCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.zlb_sdk_view_cityshake_countdown, this);

        iv_day1 = (ImageView) findViewById(R.id.iv_day1);
        iv_day2 = (ImageView) findViewById(R.id.iv_day2);
        iv_hour1 = (ImageView) findViewById(R.id.iv_hour1);
        iv_hour2 = (ImageView) findViewById(R.id.iv_hour2);
        iv_minute1 = (ImageView) findViewById(R.id.iv_minute1);
        iv_minute2 = (ImageView) findViewById(R.id.iv_minute2);
        iv_second1 = (ImageView) findViewById(R.id.iv_second1);
        iv_second2 = (ImageView) findViewById(R.id.iv_second2);

    }

    public void setTime(Long time) {
        if (time - System.currentTimeMillis() > 0) {
            countDownTime = time;
            // Dropping pending ticks first keeps a single loop running, so repeated setTime calls
            // don't speed up the redraws.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(0);
        } else {
            updateNumberData(null);
        }
    }

    public void updateNumberData(int[] timedata) {
        // Anything but a four-entry array, null included, resets the display to zeros; entries map
        // in order to the day, hour, minute and second pairs.
        if (timedata != null && timedata.length == 4) {
            setNumberInImageView(iv_day1, iv_day2, timedata[0]);
            setNumberInImageView(iv_hour1, iv_hour2, timedata[1]);
            setNumberInImageView(iv_minute1, iv_minute2, timedata[2]);
            setNumberInImageView(iv_second1, iv_second2, timedata[3]);
        } else {
            setNumberInImageView(iv_day1, iv_day2, 0);
            setNumberInImageView(iv_hour1, iv_hour2, 0);
            setNumberInImageView(iv_minute1, iv_minute2, 0);
            setNumberInImageView(iv_second1, iv_second2, 0);
        }
    }

    public void setNumberInImageView(ImageView iv1, ImageView iv2, int data) {
        int number1 = 0;
        int number2 = data;
        // Splits into tens and units: 37 gives 3 and 7, 5 gives 0 and 5, 125 gives 12 and 5.
        if (number2 >= 10) {
            number1 = number2 / 10;
            number2 = number2 % 10;
        }
        // A tens value above 9, as with 125, has no digit image, so the first view is cleared.
        if (number1 <= 9) {
            iv1.setImageResource(numberRes[number1]);
        } else {
            iv1.setImageResource(0);
        }
        iv2.setImageResource(numberRes[number2]);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the tick loop for a detached view; only another setTime call restarts it.
        handler.removeCallbacksAndMessages(null);
    }
}
