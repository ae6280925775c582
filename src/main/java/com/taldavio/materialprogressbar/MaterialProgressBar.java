/*
 * Indeterminate spinner whose tint comes from the optional mpb_color attribute; release hides it
 * and drops its drawable.
 */
package com.taldavio.materialprogressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.taldavio.pulltorefreshandloadmore.R;

/**
 * Material 风格的圆形进度条，颜色取 mpb_color
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        // Passes the platform progressBarStyle as the default style, so the widget draws as a
        // circular spinner.
        super(context, attrs, android.R.attr.progressBarStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialProgressBar);
        // Without mpb_color the theme's tint is left unchanged.
        if (a.hasValue(R.styleable.MaterialProgressBar_mpb_color)) {
            setIndeterminateTintList(ColorStateList.valueOf(a.getColor(R.styleable.MaterialProgressBar_mpb_color, 0)));
        }
        a.recycle();
        setIndeterminate(true);
    }

    /**
     * 停止动画并释放进度图形
     */
    public void release() {
        setVisibility(GONE);
        setIndeterminateDrawable(null);
    }
}
