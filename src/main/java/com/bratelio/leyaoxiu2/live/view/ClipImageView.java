/*
 * Shows its image centre-cropped and draws over it a white square frame, centred, whose side is
 * the smaller of the view's width and height. clip renders only the image into a bitmap of that
 * square, shifted so the frame's top-left corner becomes the bitmap's origin, so the result
 * matches what the frame shows.
 */
package com.bratelio.leyaoxiu2.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image with a centred square clip frame; clip() returns what lies inside the frame.
 */
public class ClipImageView extends ImageView {

    private final Paint framePaint = new Paint();

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    private int frameSize() {
        return Math.min(getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = frameSize();
        // For a 1080 by 1920 view, size is 1080, left is 0 and top is 420.
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, framePaint);
    }

    public Bitmap clip() {
        int size = frameSize();
        // Returns null before layout, when the size is 0, or when no image is set.
        if (size <= 0 || getDrawable() == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-(getWidth() - size) / 2f, -(getHeight() - size) / 2f);
        // Calling super.onDraw draws only the image, so the frame lines added by this class's
        // onDraw stay out of the result.
        super.onDraw(canvas);
        return bitmap;
    }
}
