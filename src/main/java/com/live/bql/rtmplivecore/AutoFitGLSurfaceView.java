/*
 * Sizes a GL surface view to the largest rectangle of a set aspect ratio that fits the size its
 * parent offers. Until a nonzero ratio is set, it takes the offered size as is.
 */
package com.live.bql.rtmplivecore;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

public class AutoFitGLSurfaceView extends GLSurfaceView {
    protected float mRatioWidth = 0f;
    protected float mRatioHeight = 0f;

    public AutoFitGLSurfaceView(Context context) {
        super(context);
    }

    public AutoFitGLSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Zero for either side turns the ratio off; requestLayout makes onMeasure run again with the
     * new ratio.
     */
    public void setAspectRatio(float width, float height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int originalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        final int originalHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(originalWidth, originalHeight);
        } else {
            // Chooses which side to shrink: offered 1080x1920 with ratio 16:9 needs width 3413 for
            // full height, so width stays 1080 and height becomes 607.
            if (originalWidth < originalHeight * mRatioWidth / mRatioHeight){
                setMeasuredDimension(originalWidth, (int)(originalWidth * mRatioHeight / mRatioWidth));
            }else {
                setMeasuredDimension((int)(originalHeight * mRatioWidth / mRatioHeight),originalHeight);
            }
        }
    }
}
