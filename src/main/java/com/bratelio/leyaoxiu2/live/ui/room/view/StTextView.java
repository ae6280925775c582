/*
 * Draws its text twice on every frame: first as a white stroke 4 px wide, then filled in the
 * view's own text color on top, which gives the text a white outline.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text with a white outline (the gift count "X3").
 */
public class StTextView extends TextView {

    public StTextView(Context context) {
        super(context);
    }

    public StTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The current color is saved because setTextColor switches to white for the stroke pass
        // and the fill pass needs the original back.
        int color = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        setTextColor(Color.WHITE);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(color);
        super.onDraw(canvas);
    }
}
