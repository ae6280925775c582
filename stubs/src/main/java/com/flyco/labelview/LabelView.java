// Stands in for com.flyco.labelview:FlycoLabelView_Lib (LabelView), which Maven Central does not
// serve: a coloured band across the top-right corner carrying a short text.
package com.flyco.labelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LabelView extends View {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text = "";

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        bandPaint.setColor(Color.parseColor("#FF4081"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float band = size / 3;
        // band between the diagonals at distance band and 2*band from the top-right corner
        path.reset();
        path.moveTo(getWidth() - 2 * band, 0);
        path.lineTo(getWidth() - band, 0);
        path.lineTo(getWidth(), band);
        path.lineTo(getWidth(), 2 * band);
        path.close();
        canvas.drawPath(path, bandPaint);
        // text centred on the middle of the band, along it
        float cx = getWidth() - 0.75f * band;
        float cy = 0.75f * band;
        canvas.save();
        canvas.rotate(45, cx, cy);
        canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
