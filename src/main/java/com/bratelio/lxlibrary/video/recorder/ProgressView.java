/*
 * Draws recorded segments as a horizontal bar scaled to a maximum duration. setData and
 * setMaxDuration only store values. onDraw walks the MediaObject's parts from left to right,
 * turning each duration into a width, then adds a marker for RecorderActivity.RECORD_TIME_MIN.
 * Neither setter requests a redraw, so callers must invalidate the view.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yixia.camera.model.MediaObject;

import java.util.Iterator;

/**
 * 录制进度条：每段按时长画在最长时长上，标为删除的段画成红色，段间留白，3 秒处有一条线。
 */
public class ProgressView extends View {

    private final Paint progressPaint = new Paint();
    private final Paint removePaint = new Paint();
    private final Paint threePaint = new Paint();
    private final Paint gapPaint = new Paint();
    private MediaObject mMediaObject;
    /**
     * Milliseconds; 10 s until setMaxDuration changes it.
     */
    private int mMaxDuration = 10 * 1000;

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        progressPaint.setColor(Color.parseColor("#FFCC00"));
        removePaint.setColor(Color.parseColor("#E8383D"));
        threePaint.setColor(Color.WHITE);
        gapPaint.setColor(Color.BLACK);
    }

    public void setData(MediaObject mediaObject) {
        mMediaObject = mediaObject;
    }

    public void setMaxDuration(int duration) {
        mMaxDuration = duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int left = 0;
        if (mMediaObject != null && mMediaObject.getMedaParts() != null) {
            Iterator<MediaObject.MediaPart> iterator = mMediaObject.getMedaParts().iterator();
            while (iterator.hasNext()) {
                MediaObject.MediaPart part = iterator.next();
                // Width is the part's share of the maximum: 2500 ms of 10000 on a 1000 px view
                // adds 250 px. Truncating each part can leave the total a few pixels short.
                int right = left + (int) (part.getDuration() * 1.0f / mMaxDuration * width);
                canvas.drawRect(left, 0, right, height, part.remove ? removePaint : progressPaint);
                if (iterator.hasNext()) {
                    // Paints the last 2 px of every part except the final one black, as a divider.
                    canvas.drawRect(right - 2, 0, right, height, gapPaint);
                }
                left = right;
            }
        }
        // Marker for the minimum record time, 2 px wide, at the same scale as the parts.
        int three = (int) (RecorderActivity.RECORD_TIME_MIN * 1.0f / mMaxDuration * width);
        canvas.drawRect(three, 0, three + 2, height, threePaint);
    }
}
