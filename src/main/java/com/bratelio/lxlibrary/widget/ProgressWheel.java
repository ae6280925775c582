/*
 * Spinner that draws a white quarter arc 6 px thick, advancing it 10 degrees per draw and
 * requesting the next draw 30 ms later, so it keeps turning while the view is drawn.
 */
package com.bratelio.lxlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈的等待圈。
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(bounds, angle, 90, false, paint);
        // A full turn takes 36 steps, at least 36 × 30 ms = 1080 ms; the modulo keeps angle
        // between 0 and 350.
        angle = (angle + 10) % 360;
        postInvalidateDelayed(30);
    }
}
