/*
 * Shows a time text counted against a target timestamp, refreshing once a second on the main
 * thread. setTime stores a future target and starts the loop. Each handled message formats the
 * time parts from DateUtils and posts the next message a second later, until those parts come back
 * null. Attaching restarts the loop when a target is set, and detaching drops pending messages.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.DateUtils;

/**
 * 用来显示直播时间的自定义TextView
 */

public class LiveTimeTextView extends TextView {
    /**
     * true:继续计时,flase:停止计时
     */
    private boolean run=true;

    /**
     * 每隔1秒计时，并更新显示,时间到后向UI线程发送更新消息显示计时
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Every send is preceded by removeMessages(0), so only one self-rescheduling loop
            // exists at a time.
            switch (msg.what){
                case 0:
                    if(run){
                        long[] times= DateUtils.getDistanceTimes(System.currentTimeMillis(),time);
                        StringBuilder sb=new StringBuilder();
                        if(times!=null){
                            sb.append(getContext().getString(R.string.live_time_back));
                            // Leading parts are skipped while zero, and the last part is always
                            // shown. Example: parts 0, 0, 5, 9 give the prefix, 5 with the minute
                            // string and 9 with the second string; parts 0, 2, 0, 7 keep the zero
                            // third part because the second part is nonzero.
                            if(times[0]>0){
                                sb.append(String.valueOf(times[0])).append(getContext().getString(R.string.live_day));
                            }
                            if(times[0]!=0 || times[1]>0){
                                sb.append(String.valueOf(times[1])).append(getContext().getString(R.string.live_hour));
                            }
                            if(times[1]!=0 || times[2]>0){
                                sb.append(String.valueOf(times[2])).append(getContext().getString(R.string.live_min));
                            }
                            sb.append(String.valueOf(times[3])).append(getContext().getString(R.string.live_sec));
                            setText(sb.toString());
                            handler.sendEmptyMessageDelayed(0,1000);
                        }
                        else{
                            // A null result ends the loop, since nothing is rescheduled on this
                            // path.
                            sb.append(getContext().getString(R.string.live_anchor_coming));
                            setText(sb.toString());
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Target timestamp in milliseconds; 0 means none has been set, which onAttachedToWindow
     * checks.
     */
    private long time;
    public LiveTimeTextView(Context context) {
        super(context);
    }

    public LiveTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed any pending tick, so reattaching restarts the loop from a fresh
        // message.
        if(time!=0){
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public void setTime(long time) {
        // A target now or in the past leaves the stored time and any running loop untouched and
        // only shows the coming text.
        if(time-System.currentTimeMillis()>0){
            this.time = time;
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }else{
            setText(R.string.live_anchor_coming);
        }
    }
}
